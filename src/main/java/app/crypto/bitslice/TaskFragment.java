/*
 * Hosts the earning tasks: a daily check-in behind an interstitial ad, five offer tasks that open
 * ImpressionActivity, rate-us, a rewarded video, and the entry to the spin wheel. On creation it
 * gets the server date, stores it in AppUtils.currentDate and the "date" preference, and loads the
 * per-date spin and video counts that gate onClick. Rewards go through ApiClient as encrypted
 * "title=…::amount=…::hax=1" payloads with the stored token. The check-in flag is cleared by a
 * successful check-in and set again by a 30-second timer that onPause starts and onResume cancels.
 */
package app.crypto.bitslice;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.brasazo.activity.ImpressionActivity;
import com.real.rewards.app.org.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends Fragment implements View.OnClickListener {

    TaskBinding binding;

    PrefStore prefs;
    String bonusInfo;
    public RewardedVideoAd rewardVideoAd;
    private String rewardTag = "REWARD_VIDEO";
    InterstitialAd interstitialAd;
    Dialog loadingDialog;
    int spinCount, watchVideoCount;

    /**
     * Gates the check-in tile. A successful check-in clears it, and checkInCooldown's onFinish
     * sets it again.
     */
    boolean canCheckIn = true;

    /**
     * Thirty seconds with one-second ticks that only log. Its single effect is re-allowing
     * check-in when it finishes.
     */
    private CountDownTimer checkInCooldown = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long l) {
            Log.d("*****asf", "" + (l / 1000));
        }

        @Override
        public void onFinish() {
            canCheckIn = true;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task,
                container, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * Order matters: prefs and the ad objects are created before fetchDateAndCounts, whose
     * callback writes to prefs, and before any click listener can use them.
     */
    private void initViews() {
        loadingDialog = AppUtils.createProgressDialog(getActivity());
        prefs = new PrefStore(getActivity());
        rewardVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        interstitialAd = new InterstitialAd(getActivity());
        // A non-empty AppUtils.adUnitIdOverride replaces the interstitial unit id from resources.
        if (AppUtils.adUnitIdOverride.isEmpty()) {
            interstitialAd.setAdUnitId(getResources().getString
                    (R.string.full_screen_ad));
        } else {
            interstitialAd.setAdUnitId(AppUtils.adUnitIdOverride);
        }

        fetchDateAndCounts();
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        binding.checkinLayout.setOnClickListener(this);
        binding.task1Layout.setOnClickListener(this);
        binding.task2Layout.setOnClickListener(this);
        binding.task3Layout.setOnClickListener(this);
        binding.task4Layout.setOnClickListener(this);
        binding.task5Layout.setOnClickListener(this);
        binding.rateUsLayout.setOnClickListener(this);
        binding.spinLayout.setOnClickListener(this);
        binding.watchVideoLayout.setOnClickListener(this);
    }

    /**
     * Shows a cancelable loading dialog and requests a rewarded video. The listener shows the
     * video once it loads and closes the dialog when the video opens or fails to load. Only
     * onRewarded grants the 0.50 bonus through giveReward.
     */
    private void watchVideo() {

        loadRewardVideo();

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }

        rewardVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener(){
            @Override
            public void onRewarded(RewardItem rewardItem) {
                giveReward("Watch Video Bonus", "0.50");
                Log.d(rewardTag, "onRewarded");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.d(rewardTag, "onRewardedVideoAdFailedToLoad");
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Failed to load Video Ad", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.show();
                }
                rewardVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                Log.d(rewardTag, "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d(rewardTag, "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(rewardTag, "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d(rewardTag, "onRewardedVideoAdLeftApplication");
            }
        });
        loadRewardVideo();
    }

    private void loadRewardVideo(){
        rewardVideoAd.loadAd(getResources().getString(R.string.full_screen_rewardVideo_ad), new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial behind the loading dialog. check-in runs after the ad is closed, or
     * right away if it fails to load. Leaving the app from the ad does not check in.
     */
    private void showCheckInAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("InterestialAD", "onAdFailedToLoad()" + i);
                checkIn();
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                // showInterstitial dismisses the loading dialog before showing the ad.
                showInterstitial();
                super.onAdLoaded();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                Log.e("InterestialAD", "onAdClosed()");
                checkIn();
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("InterestialAD", "onAdLeftApplication()");

                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    private void showInterstitial() {
        Log.e("InterestialAD", "showInterstitial()");
        if (interstitialAd.isLoaded()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            interstitialAd.show();
        }
    }

    /**
     * Calls ApiClient with code 1998 and an empty payload and token. The raw reply, used without
     * decryption, becomes the current date for every per-day key, including the one SpinFragment
     * uses for spin_count. Counts stay 0 until this succeeds.
     */
    public void fetchDateAndCounts() {

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }

        new ApiClient().send(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String s) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("dateApi", s);
                AppUtils.currentDate = s;
                prefs.setString("date", s);

                // Keys combine a prefix with the date, for example "watchvideo_count" followed by
                // the date, so each new date starts its counts at 0.
                watchVideoCount = prefs.getInt("watchvideo_count" + AppUtils.currentDate);
                spinCount = prefs.getInt("spin_count" + AppUtils.currentDate);
            }

            @Override
            public void onFailure(String error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 1998, "", "", false);
    }

    /**
     * Returns early if the fragment is detached, since the ApiClient call and the dialogs need an
     * Activity.
     */
    public void checkIn() {
        if (getActivity() == null) return;

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        bonusInfo = "title=Daily Check in Bonus" + "::" + "amount=0.5::hax=1";

        new ApiClient().send(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject response = new JSONObject(AppUtils.decrypt(s));
                    if (response.getString("status").equals("1")) {
                        // The "subscribe" flag set here makes onPause skip the cooldown, so
                        // canCheckIn stays false while this fragment lives and the preference
                        // stays true.
                        canCheckIn = false;
                        prefs.setBoolean("subscribe", true);
                        AppUtils.createMessageDialog(getActivity(), response.getString
                                ("msg")).show();
                    } else {
                        AppUtils.makeAlert(getActivity(), "Failure", response
                                .getString("msg")).show();

                    }

                } catch (JSONException e) {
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
            }
        }, 1498, AppUtils.encrypt(bonusInfo), prefs.getString("token"), false);
    }

    /**
     * Starts ImpressionActivity with request code 1. With date D, task "2" sends "task2Dcount" as
     * tast_impression and "2DCount" as task_clicked, so the per-task keys also change with the
     * date.
     */
    public void openImpression(String position, String taskName, boolean
            isInstall) {
        startActivityForResult(new Intent(getActivity(), ImpressionActivity
                .class).putExtra
                ("is_install", isInstall).putExtra("tast_impression",
                taskName
                        + prefs.getString("date") + "count")
                .putExtra
                        ("task_clicked", position + prefs.getString("date")
                                + "count").putExtra("task_name", taskName), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkin:

                // A tap while check-in is blocked does nothing, with no message.
                if (canCheckIn) {
                    showCheckInAd();
                }


                break;

            case R.id.lin_task1:

                // Only task1 opens with is_install false; tasks 2 to 5 pass true.
                openImpression("1", "task1", false);

                break;

            case R.id.lin_task2:

                openImpression("2", "task2", true);

                break;

            case R.id.lin_task3:
                openImpression("3", "task3", true);

                break;

            case R.id.lin_task4:
                openImpression("4", "task4", true);

                break;

            case R.id.lin_task5:
                openImpression("5", "task5", true);

                break;

            case R.id.rateus:
                Uri uri = Uri.parse("market://details?id=" + getActivity()
                        .getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                    // The 0.20 bonus is sent as soon as the store opens without an exception. If
                    // no app can handle the market link, only a toast is shown.
                    giveReward("Rate us Bonus", "0.20");
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), " unable to find market " +
                            "app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.spin:
                // The limit is passed only above 20, so a stored count of 21 or more blocks the
                // wheel. SpinFragment separately stops at 20 spins on its own date counter.
                if (spinCount > 20) {
                    Toast.makeText(getActivity(), "Your today spin limit " +
                            "over", Toast.LENGTH_LONG).show();
                    break;
                }

                SpinFragment spinFragment = new SpinFragment();
                FragmentTransaction tx = getFragmentManager().beginTransaction();
                // Uses add rather than replace, so this fragment stays underneath and
                // SpinFragment's back button returns to it by popping the back stack.
                tx.add(R.id.frame_container, spinFragment, spinFragment
                        .getClass().getName());
                tx.addToBackStack(null);
                tx.commit();
                break;

            case R.id.watch_video:
                // Blocked at 31 or more recorded videos.
                if (watchVideoCount > 30) {
                    Toast.makeText(getActivity(), "Today Watch Video limit" +
                            " over", Toast.LENGTH_LONG).show();
                    break;
                }
                watchVideo();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("task", "onPause: ");
        // After a successful check-in or subscribe bonus, pausing no longer schedules the
        // cooldown.
        if (prefs.getBoolean("subscribe")) {
            return;
        }
        // The timer starts one second after the pause; onResume cancels it, so check-in comes back
        // only after staying away about 31 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    checkInCooldown.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("task", "onResume: ");
        try {
            if (checkInCooldown != null) {
                checkInCooldown.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a titled reward of the given amount and shows the server message whatever the status.
     * Only the "Watch Video Bonus" title raises the video count, and only "Subscribe Bonus" sets
     * the subscribe flag.
     */
    public void giveReward(final String title, String amount) {

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String info = "title=" + title + "::" + "amount=" + amount + "::hax=1";
        new ApiClient().send(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                Log.e("onLoaded", AppUtils.decrypt(s));

                try {
                    JSONObject response = new JSONObject(AppUtils.decrypt(s));
                    // optString yields an empty string when status is missing, so such a reply
                    // takes the else branch instead of throwing.
                    if (response.optString("status").equals("1")) {
                        if (title.equals("Watch Video Bonus")) {
                            ++watchVideoCount;
                        }

                        if (title.equals("Subscribe Bonus")) {
                            prefs.setBoolean("subscribe",
                                    true);
                        }

                        // Written after every accepted reward, not just videos, so other titles
                        // store the unchanged count.
                        prefs.setInt("watchvideo_count" +
                                AppUtils.currentDate, watchVideoCount);
                        AppUtils.createMessageDialog(getActivity(), response.getString
                                ("msg")).show();
                    } else {
                        AppUtils.createMessageDialog(getActivity(), response.getString
                                ("msg")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 1498, AppUtils.encrypt(info), prefs.getString("token"), true);
    }

}
