/*
 * Finds the redeem history screen's list, back button and banner ad view by id, once, from the
 * given root. A field is null when the root has no view with that id.
 */
package app.crypto.bitslice;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.real.rewards.app.org.R;

/** Binding of layout activity_redeem_history. */
public class RedeemHistoryBinding extends ViewDataBinding {
    public final RecyclerView historyList;
    public final View backButton;
    public final AdView adView;

    public RedeemHistoryBinding(View root) {
        super(root);
        historyList = root.findViewById(R.id.historyList);
        backButton = root.findViewById(R.id.backButton);
        adView = root.findViewById(R.id.adView);
    }
}
