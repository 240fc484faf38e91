/*
 * Fetches the signed-in user's redeem history and shows it in a vertical list. onCreate creates
 * the session store and progress dialog, sets the list's layout manager and back button, then
 * calls loadHistory before loading a banner ad. loadHistory sends an empty payload with the saved
 * token and decrypts the reply. When status is "1", it maps the reply with Gson into items for
 * HistoryAdapter.
 */
package com.brasazo.activity;

import app.crypto.bitslice.ApiCallback;
import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.HistoryAdapter;
import app.crypto.bitslice.HistoryItem;
import app.crypto.bitslice.RedeemHistoryBinding;
import app.crypto.bitslice.RedeemHistoryResponse;
import app.crypto.bitslice.PrefStore;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.real.rewards.app.org.R;

import java.util.List;

import org.json.JSONObject;

public class RedeemHistoryActivity extends AppCompatActivity{
    /**
     * Holds this activity so the anonymous callbacks can use it as the Context.
     */
    AppCompatActivity activity;
    RedeemHistoryBinding binding;
    PrefStore sessionStore;
    List<HistoryItem> historyItems;
    HistoryAdapter historyAdapter;
    Dialog progressDialog;

    /**
     * Shows the shared progress dialog only if it is not already up. Each callback path, the catch
     * included, dismisses it.
     */
    private void loadHistory() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();

        }
        new ApiClient().send(this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                try {
                    JSONObject jsonObject = new JSONObject(AppUtils.decrypt(response));
                    // getString throws when status is absent. The catch below handles that the
                    // same way as any other parse error.
                    if (jsonObject.getString("status").equals("1")) {
                        // The reply is decrypted again here because Gson maps the text into
                        // RedeemHistoryResponse, not the JSONObject built above.
                        RedeemHistoryResponse historyResponse = new Gson().fromJson(AppUtils.decrypt(response), RedeemHistoryResponse.class);
                        historyItems = historyResponse.getItems();
                        // When the list is empty no adapter is set, so the list stays blank.
                        if (historyItems.size() != 0) {
                            historyAdapter = new HistoryAdapter(activity, historyItems);
                            binding.historyList.setAdapter(historyAdapter);
                        }
                    } else {
                        // A missing msg throws here into the catch; otherwise the toast shows
                        // fixed text.
                        String msg = jsonObject.getString("msg");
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
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_redeem_history);
        // loadHistory reads sessionStore without a null check, so the store must be created before
        // that call.
        sessionStore = new PrefStore(this);
        progressDialog = AppUtils.createProgressDialog(this);

        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadHistory();
        /*      Start AD    */
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        binding.adView.loadAd(adRequest);

    }
}
