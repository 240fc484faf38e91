/*
 * Keeps the offer screen's single RecyclerView, found by the id offersList in the root view passed
 * to the constructor.
 */
package app.crypto.bitslice;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.real.rewards.app.org.R;

/** Binding of layout activity_offer. */
public class ActivityOfferBinding extends ViewDataBinding {
    public final RecyclerView offersList;

    public ActivityOfferBinding(View root) {
        super(root);
        offersList = root.findViewById(R.id.offersList);
    }
}
