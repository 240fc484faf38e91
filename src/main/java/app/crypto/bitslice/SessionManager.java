/*
 * Wraps one Google Mobile Ads interstitial for one activity. onStart requests an ad. showAd shows
 * the ad at once if it is loaded; otherwise it marks the ad to be shown as soon as a load
 * completes and starts one. Closing the ad is passed on to the AdListener the caller set, if there
 * is one.
 */
package app.crypto.bitslice;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.real.rewards.app.org.R;

/**
 * The interstitial a screen shows now and then: loaded when the screen starts, shown on demand.
 */
public class SessionManager {
    private final AppCompatActivity activity;
    private final InterstitialAd interstitialAd;
    private AdListener adListener;
    private boolean showWhenLoaded;

    public SessionManager(AppCompatActivity activity) {
        this.activity = activity;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (showWhenLoaded) {
                    // The flag is cleared before showing, so later loads, such as the next
                    // onStart, do not pop the ad up unasked.
                    showWhenLoaded = false;
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }

    public void onStart() {
        load();
    }

    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showWhenLoaded = true;
            load();
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    private void load() {
        // A non-empty AppUtils.adUnitIdOverride wins over the full_screen_ad string resource. It
        // is read on every load, so a change takes effect on the next request.
        interstitialAd.setAdUnitId(AppUtils.adUnitIdOverride.isEmpty()
                ? activity.getString(R.string.full_screen_ad) : AppUtils.adUnitIdOverride);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public interface AdListener {
        default void onAdClosed() {
        }
    }
}
