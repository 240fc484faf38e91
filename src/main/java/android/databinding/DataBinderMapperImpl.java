/*
 * Builds the binding object for an inflated layout from its layout id. Each of the eight listed
 * layouts maps to its own binding class, whose constructor looks up that layout's child views from
 * the root view it is given.
 */
package android.databinding;

import android.view.View;

import app.crypto.bitslice.ActivityImpressionBinding;
import app.crypto.bitslice.ActivityLoginBinding;
import app.crypto.bitslice.ActivityMainBinding;
import app.crypto.bitslice.ActivityOfferBinding;
import app.crypto.bitslice.RedeemBinding;
import app.crypto.bitslice.RedeemHistoryBinding;
import app.crypto.bitslice.SignUpBinding;
import app.crypto.bitslice.TaskBinding;

import com.real.rewards.app.org.R;

/**
 * What the data binding compiler generates: the binding class of each bound layout.
 */
public class DataBinderMapperImpl {
    /**
     * Returns null for any layout id not listed, so a caller must check for null. Each call builds
     * a new binding and nothing is cached; for example, R.layout.fragment_task yields a new
     * TaskBinding over the given view.
     */
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return new ActivityLoginBinding(view);
            case R.layout.activity_sign_up:
                return new SignUpBinding(view);
            case R.layout.activity_main:
                return new ActivityMainBinding(view);
            case R.layout.activity_impression:
                return new ActivityImpressionBinding(view);
            case R.layout.activity_offer:
                return new ActivityOfferBinding(view);
            case R.layout.activity_redeem:
                return new RedeemBinding(view);
            case R.layout.activity_redeem_history:
                return new RedeemHistoryBinding(view);
            case R.layout.fragment_task:
                return new TaskBinding(view);
            default:
                return null;
        }
    }
}
