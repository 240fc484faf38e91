/*
 * Holds the impression screen's views, each looked up once by id from the root view passed to the
 * constructor: the label and counter texts, the action button and two banner ad views.
 */
package app.crypto.bitslice;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.real.rewards.app.org.R;

/** Binding of layout activity_impression. */
public class ActivityImpressionBinding extends ViewDataBinding {
    public final TextView actionLabel, clickCountText, impressionCountText, countdownText;
    public final View actionButton;
    public final AdView adViewTop, adViewBottom;

    /**
     * Each field is set by findViewById on the root, so a field stays null if the inflated layout
     * has no view with that id.
     */
    public ActivityImpressionBinding(View root) {
        super(root);
        actionLabel = root.findViewById(R.id.actionLabel);
        clickCountText = root.findViewById(R.id.clickCountText);
        impressionCountText = root.findViewById(R.id.impressionCountText);
        countdownText = root.findViewById(R.id.countdownText);
        actionButton = root.findViewById(R.id.actionButton);
        adViewTop = root.findViewById(R.id.adViewTop);
        adViewBottom = root.findViewById(R.id.adViewBottom);
    }
}
