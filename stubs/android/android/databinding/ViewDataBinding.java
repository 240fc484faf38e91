// Stand-in for the Android Data Binding runtime's ViewDataBinding: base class of the
// generated bindings, holding the bound layout's root view.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
