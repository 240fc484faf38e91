/*
 * Looks up the login screen's email and password inputs, its login button and its sign-up text
 * once from the root view, and keeps them in final fields.
 */
package app.crypto.bitslice;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.real.rewards.app.org.R;

/** Binding of layout activity_login. */
public class ActivityLoginBinding extends ViewDataBinding {
    public final EditText emailInput, passwordInput;
    public final View loginButton;
    public final TextView signUpText;

    public ActivityLoginBinding(View root) {
        super(root);
        emailInput = root.findViewById(R.id.emailInput);
        passwordInput = root.findViewById(R.id.passwordInput);
        // The field names differ from the resource ids here (btn_logIn, txt_signUp), so search by
        // id when matching them to the layout.
        loginButton = root.findViewById(R.id.btn_logIn);
        signUpText = root.findViewById(R.id.txt_signUp);
    }
}
