/*
 * Runs a prize wheel screen: a tap spins the wheel to a random slot, a winning slot offers a coin
 * claim sent to the server, and every finished spin starts a five-minute lockout on the spin
 * button. On creation, fetchDate gets the server date, which keys the per-day spin counter, and
 * then restores any lockout still running from the stored time of the last spin. onClick checks
 * the daily limit and then calls spin, which loads an interstitial ad and runs animateWheel. The
 * rotation-end listener in animateWheel picks the reward, shows the claim dialog or a toast, and
 * starts the countdown.
 */
package app.crypto.bitslice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.real.rewards.app.org.R;

import cz.msebera.android.httpclient.Header;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinFragment extends Fragment implements View.OnClickListener {

    private Random random = new Random();
    /**
     * Ten slot indices, 0 to 9. spin picks one uniformly by index, and animateWheel turns it into
     * an angle and a coin amount.
     */
    private List<Integer> wheelSlots = Arrays.asList(
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
    private TextView spinButton;
    private ImageView spinView, backButton;
    private CountDownTimer countDownTimer;
    /**
     * 1000 * 60 * 5 = 300000 ms, the minimum gap between spins that the countdown enforces.
     */
    private final long spinIntervalMillis = 1000 * 60 * 5;
    /**
     * Coin amount of the last winning slot. It is set in the rotation-end listener and read by the
     * claim dialog, and it keeps its old value when a losing slot comes up.
     */
    String lastReward = "";
    /**
     * False from an accepted tap until the landing animation ends, so taps during a spin neither
     * start a second spin nor add to the day's counter.
     */
    private boolean spinEnabled = true;
    Dialog loadingDialog;
    ProgressDialog progressDialog;
    private String userId, bonusInfo;
    private InterstitialAd interstitialAd;
    /**
     * Accepted spin claims for the day. It is stored under "spin_count" plus AppUtils.currentDate,
     * and TaskFragment reads the same key for its spin limit.
     */
    int spinCount;
    private PrefStore prefs;


    /**
     * Cancels any running timer first, so restoring a lockout and finishing a spin never leave two
     * timers writing to the button.
     */
    private void startCountdown(long timeRemaining) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("onTick", "onTick :- " + (millisUntilFinished));
                // For 125000 ms left: totalSecs 125, minutes 2, seconds 5, so the label reads
                // "2:5".
                long totalSecs = millisUntilFinished / 1000;
                long minutes = (totalSecs / 60) % 60;
                long seconds = totalSecs % 60;
                spinButton.setText("" + minutes + ":" + seconds);
                // The button is disabled again on every tick, so it stays locked for the whole
                // countdown.
                spinButton.setEnabled(false);
                spinButton.setClickable(false);

            }

            @Override
            public void onFinish() {
                // Only here does the button become usable again after a spin or a restored
                // lockout.
                spinButton.setEnabled(true);
                spinButton.setClickable(true);
                spinButton.setText("Spin Now");
            }
        }.start();
    }

    /**
     * Re-applies the lockout after the screen is reopened. It reads the epoch time saved after the
     * last spin, and an empty preference counts as 0, which means no lockout. A non-numeric value
     * makes parseLong throw, and fetchDate catches that.
     */
    private void restoreCountdown() throws Exception {
        long lastSpinTimeMillis = new PrefStore(getActivity()).getString
                ("timerMilliSpin").isEmpty() ? 0 : Long.parseLong(new PrefStore(getActivity()).getString
                ("timerMilliSpin"));
        if (lastSpinTimeMillis != 0) {
            long timeSinceLastSpin = System.currentTimeMillis() - lastSpinTimeMillis;
            // Example: last spin 120000 ms ago, so 120000 < 300000 and the countdown resumes with
            // 180000 ms, shown as "3:0".
            if (timeSinceLastSpin < spinIntervalMillis) {
                long timeRemaining = spinIntervalMillis - timeSinceLastSpin;
                startCountdown(timeRemaining);
            }
        }
    }


    /**
     * Gets the server date under a 30-second timeout and behind a progress dialog. The first
     * space-separated token of the body becomes "current_date", which onClick uses as the key of
     * the daily spin counter.
     */
    private void fetchDate() {
        final Dialog dialog = AppUtils.createProgressDialog(getActivity());
        dialog.show();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setUserAgent(System.getProperty
                ("http.agent"));
        httpClient.setTimeout(30000);
        httpClient.get(getString(R.string.server_url) + "date.php",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        String content = new String(responseBody);
                        Log.d("getDate", "onSuccess" + content);
                        // "old_date" is written only when no "current_date" has been stored yet,
                        // so it keeps the first date ever fetched.
                        if (prefs.getString("current_date").length() == 0) {
                            prefs.setString("old_date", content.split(" ")[0]);
                        }
                        prefs.setString("current_date", content.split(" ")[0]);
                        try {
                            // The lockout is restored only after a successful date fetch. On
                            // failure the button stays usable until the next spin ends.
                            restoreCountdown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody,
                                          Throwable error) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Each call builds a fresh request and replaces the listener. The listener shows the ad as
     * soon as it loads and requests another load when loading fails.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("spinn", "onAdFailedToLoad: " + errorCode);
                // Retry loading until an ad is available.
                loadInterstitial();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                Log.e("spinn", "onAdClosed: ");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("spinn", "onAdLeftApplication: ");
            }
        });
    }

    /**
     * The ad request and the animation start together. The ad appears whenever it finishes
     * loading, independent of the wheel.
     */
    private void spin() {

        loadInterstitial();

        int newDirection = random.nextInt(wheelSlots.size());
        animateWheel(wheelSlots.get(newDirection));

    }

    /**
     * Plays the spinrotate animation first; when it ends, a second rotation lands the wheel on the
     * slot for value. Each slot spans 360 / 10 = 36 degrees.
     */
    private void animateWheel(final int value) {
        //ANGLE_PER_VALUE - Angle equivalent to each roulette position.
        //value - the value where the landing.
        final int ANGLE_PER_VALUE = 360 / 10;

        //Stopping on the appropriate value requires turning back by that value's angle.
        final int ROTATE_TO_ANGLE = 360 - (ANGLE_PER_VALUE * value);
        // Lower values turn farther and longer. For value 4 the angle is 360 - 144 = 216 degrees
        // and the duration is 6 * 36 + 10 = 226 ms; for value 0 it is a full 360 degrees over 370
        // ms.
        final int ROTATE_TO_TIME = (10 - value) * ANGLE_PER_VALUE + 10;

        // Pivots at the centre of the wheel image, 0.5 of its own width and height.
        final RotateAnimation rotateAnimation = new
                RotateAnimation(0,
                ROTATE_TO_ANGLE,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(ROTATE_TO_TIME);
        rotateAnimation.setInterpolator(new
                DecelerateInterpolator());
        // Keeps the wheel at its final angle after the animation, so the landed slot stays in
        // view.
        rotateAnimation.setFillAfter(true);
        spinView.setDrawingCacheEnabled(true);

        RotateAnimation spinRotateAnimation = (RotateAnimation)
                AnimationUtils.loadAnimation(getActivity(),
                        R.anim.spinrotate);
        spinRotateAnimation.setAnimationListener(new
                Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Chaining here makes the final rotation begin only after the preset spin
                        // ends, so both never run at once.
                        spinView.startAnimation(rotateAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

        rotateAnimation.setAnimationListener(new
                Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Re-enabled before anything else, but the countdown started below still
                        // keeps the button disabled for five minutes.
                        spinEnabled = true;
                        // Slot-to-coins map: 1→3, 2→5, 4→4, 6→6, 7→1, 9→2. Slots 0, 3, 5 and 8 pay
                        // nothing.
                        if (value == 1 || value == 2 || value == 4 ||
                                value == 6 || value == 7 || value == 9) {

                            if (value == 1) {
                                lastReward = "3";
                            }
                            if (value == 2) {
                                lastReward = "5";
                            }
                            if (value == 4) {
                                lastReward = "4";
                            }
                            if (value == 6) {
                                lastReward = "6";
                            }
                            if (value == 7) {
                                lastReward = "1";
                            }
                            if (value == 9) {
                                lastReward = "2";
                            }
                        }

                        // True exactly for the six winning slots above, so the dialog always shows
                        // an amount set by this spin.
                        if (value != 0 && value != 5 && value != 3 &&
                                value != 8) {

                            final Dialog dialog = new
                                    Dialog(getActivity());
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new
                                    ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setContentView(getActivity().getLayoutInflater().
                                    inflate((R.layout.spin_dialog), null));
                            final TextView claim = dialog.findViewById(R.id.txt_claimIt);

                            TextView cancel = dialog.findViewById(R.id.txt_cancel);
                            TextView amount = dialog.findViewById(R.id.txt_amount);
                            amount.setText(lastReward + " Coins");
                            claim.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The claim goes to the server only when the user taps claim;
                                    // cancelling or touching outside the dialog gives up the
                                    // reward.
                                    claimReward(lastReward);
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        } else {
                            Toast.makeText(getActivity(), "Sorry try agin!!!",
                                    Toast.LENGTH_SHORT).show();
                        }

                        // Runs on wins and losses alike. The saved start time lets
                        // restoreCountdown resume the lockout after the screen is rebuilt.
                        startCountdown(spinIntervalMillis);
                        new PrefStore(getActivity()).setString
                                ("timerMilliSpin", System.currentTimeMillis() +
                                        "");

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
        spinView.startAnimation(spinRotateAnimation);
    }

    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Sends the encrypted bonus payload with the session token through ApiClient. The reply is
     * decrypted and parsed as JSON. Status "1" means accepted; the count is then raised and the
     * server message shown. A network failure offers Retry, which resends the same amount.
     */
    public void claimReward(final String reward) {

        bonusInfo = "title=Spin Bonus" + "::" + "amount=" + reward + "::" +
                "hax=1";

        new ApiClient().send(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject response = new JSONObject(AppUtils.decrypt(s));
                    if (response.getString("status").equals("1")) {
                        // Increased only on accepted claims and saved under the same date key, so
                        // TaskFragment's limit counts rewards granted rather than taps.
                        spinCount++;
                        prefs.setInt("spin_count" + AppUtils
                                .currentDate, spinCount);
                        AppUtils.createMessageDialog(getActivity(), response.getString
                                ("msg")).show();
                    } else {
                        AppUtils.makeAlert(getActivity(), "Failure", response
                                .getString("msg")).show();

                    }

                } catch (JSONException e) {
                    // A malformed reply only logs the error and shows nothing; the loading dialog
                    // is still dismissed below.
                    e.printStackTrace();
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                new AlertDialog.Builder(getActivity()).setTitle("Failure").setMessage(error)
                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                claimReward(reward);
                            }
                        }).show();
            }
        }, 1498, AppUtils.encrypt(bonusInfo), prefs.getString("token"), false);
    }

    @Override
    public void onClick(View v) {
        // Only the spin button is routed here.
        switch (v.getId()) {
            case R.id.img_spinnow:
                if (!spinEnabled) {
                    break;
                }

                String today = prefs.getString("current_date");

                // The counter lives under the date string itself. A tap is refused once it reaches
                // 20; otherwise it is raised before the spin, so a spin counts even if its reward
                // is never claimed.
                if (prefs.getInt(today) != 20) {

                    int value = prefs.getInt(today) + 1;

                    prefs.setInt(today, value);

                    spinEnabled = false;
                    spin();

                } else {
                    Toast.makeText(getActivity(), "Today's free spin used",
                            Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_taskspin, null);

        // Reads the count through its own PrefStore because prefs is assigned only a few lines
        // later.
        spinCount = new PrefStore(getActivity()).getInt("spin_count" + AppUtils
                .currentDate);

        loadingDialog = AppUtils.createProgressDialog(getActivity());
        // Must be set before fetchDate and claimReward, whose callbacks use it.
        prefs = new PrefStore(getActivity());
        userId = prefs.getString("user_id");
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);

        fetchDate();
        spinButton = v.findViewById(R.id.img_spinnow);
        spinView = v.findViewById(R.id.img_spinview);
        backButton = v.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        AdView mAdView = v.findViewById(R.id.adview_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        spinButton.setOnClickListener(this);
        // Created here, so loadInterstitial is only valid after the view exists.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.full_screen_ad));
        return v;
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks, which would otherwise keep writing to spinButton after its view is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

}
