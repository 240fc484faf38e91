package com.brasazo.activity;

import app.crypto.bitslice.ActivityImpressionBinding;
import app.crypto.bitslice.ApiCallback;
import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.NetworkUtils;
import app.crypto.bitslice.PrefStore;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.real.rewards.app.org.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionActivity extends AppCompatActivity {

    public ActivityImpressionBinding binding;
    private AppCompatActivity activity;
    private PrefStore prefs;
    private String adUnitId;

    boolean isInstall;
    private InterstitialAd interstitialAd;
    private int impressionCount = 0;
    private Dialog progressDialog;
    private String clickedKey;
    private String taskName;
    private boolean countdownRunning;
    private CountDownTimer closeCountDown;
    private String impressionKey;
    private String userId;
    private String bonusData;
    private LinearLayout impressionLayout;
    String dailyKey;

    private boolean pendingFlag = false;
    int adCounter = 0;
    private boolean timerRequested;
    private boolean timerIdle = true;
    private String timerCheckKey = "timerCheck";


    private CountDownTimer clickCountDown = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("Time **** : ", (millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            timerIdle = true;

            prefs.setBoolean(timerCheckKey, true);

            Toast.makeText(ImpressionActivity.this, "30 seconds is completed", Toast.LENGTH_SHORT).show();
            incrementImpression();
            binding.actionButton.setVisibility(View.GONE);
            int clickCount = prefs.getInt(clickedKey);
            clickCount++;

            prefs.setBoolean(dailyKey, true);

            prefs.setInt(clickedKey, clickCount);
            binding.clickCountText.setText("(" + clickCount + "/1" + ")");
            binding.actionButton.setVisibility(View.GONE);

            submitReward();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_impression);
        prefs = new PrefStore(this);
        impressionLayout = findViewById(R.id.ll_impression);
        taskName = getIntent().getStringExtra("task_name");
        impressionKey = getIntent().getStringExtra("tast_impression");


        isInstall = getIntent().getBooleanExtra("is_install", false);
        if (isInstall) {
            binding.actionLabel.setText("Install");
        } else {
            binding.actionLabel.setText("Click");
        }

        clickedKey = getIntent().getStringExtra("task_clicked");
        dailyKey = taskName + prefs.getString("date");

        if (taskName.equals("task1"))
            adUnitId = getResources().getString(R.string.full_screen_ad);
        if (taskName.equals("task2"))
            adUnitId = getResources().getString(R.string.full_screen_ad_second);
        if (taskName.equals("task3"))
            adUnitId = getResources().getString(R.string.full_screen_ad_third);
        if (taskName.equals("task4"))
            adUnitId = getResources().getString(R.string.full_screen_ad);
        if (taskName.equals("task5"))
            adUnitId = getResources().getString(R.string.full_screen_ad_second);


        progressDialog = AppUtils.createProgressDialog(activity);

        userId = prefs.getString("user_id");

        interstitialAd = new InterstitialAd(this);
        if (AppUtils.adUnitIdOverride.isEmpty()) {
            interstitialAd.setAdUnitId(adUnitId);
        } else {
            interstitialAd.setAdUnitId(AppUtils.adUnitIdOverride);
        }

        binding.impressionCountText.setText("(" + prefs.getInt(impressionKey) + "/25" + ")");
        binding.clickCountText.setText("(" + prefs.getInt(clickedKey) + "/1" + ")");
        impressionLayout.setVisibility(View.VISIBLE);
        binding.countdownText.setText("2");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        binding.adViewTop.loadAd(adRequest);
        binding.adViewBottom.loadAd(adRequest);
        loadInterstitial();
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prefs.getInt(impressionKey) == 25) {
                    binding.actionButton.setVisibility(View.GONE);
                }
                loadInterstitial();
            }
        });
    }

    private void loadInterstitial() {

        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("InterestialAD", "onAdFailedToLoad()" + i);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (i == 0)
                    Toast.makeText(ImpressionActivity.this, "Try again ", Toast.LENGTH_SHORT).show();
                else if (i == 2)
                    AppUtils.makeToast(ImpressionActivity.this, "Not Connected To Internet ").show();
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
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
                if (clickCountDown != null && !timerIdle) {
                    clickCountDown.cancel();
                }
                if (prefs.getInt(clickedKey) == 25) {
                    onBackPressed();
                } else {
                    countdownRunning = true;
                    int imp = prefs.getInt(impressionKey);
                    if (imp < 25) {
                        // Every 25th impression only counts once the ad was clicked
                        if (((imp + 1) % 25) == 0) {
                            if (timerRequested) {
                                incrementImpression();
                            }
                        } else {
                            if ((imp + 1) % 25 != 0) {
                                incrementImpression();
                            }
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeCountDown = new CountDownTimer(2000, 500) {
                                public void onTick(long millisUntilFinished) {
                                    Log.d("Time **** : ", (millisUntilFinished / 1000) + "");
                                    binding.countdownText.setText(millisUntilFinished / 1000 + "");
                                }

                                public void onFinish() {
                                    countdownRunning = false;
                                    binding.countdownText.setText("2");
                                    binding.actionButton.setVisibility(View.VISIBLE);
                                    if (prefs.getInt(impressionKey) == 25) {
                                        Intent back = new Intent(ImpressionActivity.this, MainActivity.class);
                                        startActivity(back);
                                        finish();
                                    }
                                }
                            }.start();
                        }
                    });
                }
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("InterestialAD", "onAdLeftApplication()");
                int imp = prefs.getInt(impressionKey);
                imp++;

                if (imp % 25 == 0) {
                    if (!isInstall) {
                        if (!timerRequested) {
                            timerRequested = true;
                            timerIdle = false;

                            Handler handler = new Handler(getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        clickCountDown.start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, 1000);
                        }
                    } else {
                        adCounter = AppUtils.getDayCounter(ImpressionActivity.this);
                    }

                }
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
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            interstitialAd.show();
            if (((prefs.getInt(impressionKey) + 1) % 25) == 0) {
                if (!isInstall) {
                    Toast.makeText(ImpressionActivity.this, "To earn 100 coin, click on the ad and wait for 30 seconds", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ImpressionActivity.this, "To earn 100 coin, click on the ad and install application and wait there until its finished", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void submitReward() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        double amount = 0.25;
        String title = "Task Bonus";
        String key = "1";

        bonusData = "title=" + title + "::amount=" + amount + "::hax=" + key;
        new ApiClient().send(activity, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseObj = new JSONObject(AppUtils.decrypt(response));
                    String status = responseObj.getString("status");
                    String msg = responseObj.getString("msg");

                    if (status.equals("1")) {
                        AppUtils.makeToast(activity, responseObj.getString("msg")).show();
                        binding.actionButton.setVisibility(View.GONE);
                        Intent main = new Intent(ImpressionActivity.this, MainActivity.class);
                        startActivity(main);
                        finish();

                    } else {
                        AppUtils.makeAlert(activity, "Failure", msg).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(String response) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                new AlertDialog.Builder(activity).setTitle("Failure").setMessage(response)
                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitReward();
                            }
                        }).show();
            }
        }, 1498, AppUtils.encrypt(bonusData), prefs.getString("token"), false);
    }

    public void incrementImpression() {
        if (prefs.getInt(impressionKey) < 25) {
            impressionCount = prefs.getInt(impressionKey);
            impressionCount++;
            prefs.setInt(impressionKey, impressionCount);
            binding.impressionCountText.setText("(" + impressionCount + "/25" + ")");
        }
    }

    @Override
    public void onBackPressed() {
        if (closeCountDown != null) {
            closeCountDown.cancel();
        }
        if (clickCountDown != null) {
            clickCountDown.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (NetworkUtils.getConnectionType(this) == 0)
            AppUtils.makeAlert(activity, "Error !!!", "Please connect to the Internet").show();

        int imp = prefs.getInt(impressionKey);
        if (isInstall) {
            imp++;
            // Counts the final impression once the counter has advanced since leaving via the ad
            if (imp % 25 == 0) {
                if ((adCounter + 1) == AppUtils.getDayCounter(this)) {
                    incrementImpression();
                    prefs.setBoolean(dailyKey, true);
                    int clickedCount = prefs.getInt(clickedKey);
                    clickedCount += 1;
                    binding.clickCountText.setText("(" + clickedCount + "/1" + ")");
                    prefs.setInt(clickedKey, clickedCount);
                    submitReward();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("onpause", "onPause: ");

    }
}
