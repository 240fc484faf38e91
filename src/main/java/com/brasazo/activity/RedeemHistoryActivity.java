package com.brasazo.activity;

import app.crypto.bitslice.ActivityBinder;
import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.CryptoUtils;
import app.crypto.bitslice.HistoryAdapter;
import app.crypto.bitslice.HistoryItem;
import app.crypto.bitslice.JsonParser;
import app.crypto.bitslice.RedeemHistoryBinding;
import app.crypto.bitslice.RedeemHistoryResponse;
import app.crypto.bitslice.RequestConfig;
import app.crypto.bitslice.ResponseCallback;
import app.crypto.bitslice.SessionStore;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.real.rewards.app.org.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the user's past redeem requests. They are fetched once, from onCreate.
 */
public class RedeemHistoryActivity extends AppCompatActivity{
    AppCompatActivity activity;
    RedeemHistoryBinding binding;
    SessionStore sessionStore;
    List<HistoryItem> historyItems;
    HistoryAdapter historyAdapter;
    Dialog progressDialog;

    /**
     * Sends an empty payload with the stored token. Showing only when not already showing keeps
     * repeated calls from stacking dialogs.
     */
    private void loadHistory() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();

        }
        new ApiClient().sendRequest(this, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {

                // Guarded so the success, failure and catch paths can each dismiss without a
                // double dismiss.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                try {
                    JSONObject jsonObject = new JSONObject(CryptoUtils.decrypt(response));
                    // getString throws when "status" is absent, which lands in the catch below.
                    // The body is decrypted again for the typed parser.
                    if (jsonObject.getString("status").equals("1")) {
                        RedeemHistoryResponse response1 = new JsonParser().parse(CryptoUtils.decrypt(response), RedeemHistoryResponse.class);
                        historyItems = new ArrayList<>();
                        historyItems = response1.getItems();
                        // An empty list leaves the list without an adapter, so nothing is shown.
                        if (historyItems.size() != 0) {
                            historyAdapter = new HistoryAdapter(activity, historyItems);
                            binding.historyList.setAdapter(historyAdapter);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        // The server's "msg" is read, but a fixed text is shown instead.
                        Toast.makeText(activity, "Getting Something Wrong", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("id_get_redeem_history", "onFailed()");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }

            }
        }, 1898, "",sessionStore.getString("token"),false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ActivityBinder.inflate(activity, R.layout.activity_redeem_history);
        sessionStore = new SessionStore(this);
        progressDialog = AppUtils.createProgressDialog(this);

        // Set before loadHistory so the adapter attached in the callback has a layout manager.
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadHistory();
        /*      Start AD    */
        RequestConfig adRequestConfig = new RequestConfig.Builder()
                .build();
        binding.adView.loadAd(adRequestConfig);

    }
}
