/*
 * Collects a payout destination and an amount, checks them, and sends an encrypted redeem request.
 * onCreate binds the layout, loads a banner ad and wires three controls. Submit checks the inputs
 * and calls submitRedeem, the method radio group swaps the destination hint, and cancel finishes
 * the screen. submitRedeem shows a progress dialog, sends the request with the saved token and
 * shows the server's msg when the reply arrives.
 */
package com.brasazo.activity;

import app.crypto.bitslice.ApiCallback;
import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.RedeemBinding;
import app.crypto.bitslice.PrefStore;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.real.rewards.app.org.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends AppCompatActivity {
    RedeemBinding binding;
    HashMap<String, String> paramMap = new HashMap<>();

    /**
     * Builds the payload, encrypts it with AppUtils.encrypt and sends it with the value saved
     * under "token". Both callbacks dismiss the progress dialog, so it closes however the request
     * ends.
     */
    private void submitRedeem(){
        final ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        String method = binding.methodToggle.isChecked() ? "1" : "0";
        // Trimmed fields are joined as key=value pairs split by "::". For number 9876543210,
        // amount 50 and the toggle checked, the text is number=9876543210::amount=50::method=1.
        String data = "number=" +binding.numberInput.getText().toString().trim()+
                      "::amount=" +binding.amountInput.getText().toString().trim()+
                      "::method=" +method;
        new ApiClient().send(this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                try {
                    // The reply is decrypted before parsing. A missing status gives an empty
                    // string through optString and takes the else branch, while a missing msg
                    // throws JSONException, which is only logged.
                    JSONObject jsonObject = new JSONObject(AppUtils.decrypt(response));
                    if(jsonObject.optString("status").equals("1")){
                        AppUtils.createMessageDialog(RedeemActivity.this,jsonObject.getString("msg")).show();
                    }else {
                        AppUtils.createMessageDialog(RedeemActivity.this,jsonObject.getString("msg")).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // Failure only logs and closes the dialog, so the user sees no message.
                Log.e("redeem" , "onFailed()"+error);
                progressDialog.dismiss();
            }
        },1598, AppUtils.encrypt(data),new PrefStore(this).getString("token"),false);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_redeem);
         /*      Start AD    */
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        binding.adView.loadAd(adRequest);

        // Checks stop at the first blank field, so submitRedeem runs only when both inputs hold
        // text after trimming.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.numberInput.getText().toString().trim().isEmpty()){
                    if (binding.numberRadio.isChecked()){
                        Toast.makeText(RedeemActivity.this,"Please enter number.",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(RedeemActivity.this,"Please enter email id.",Toast.LENGTH_SHORT).show();

                    }
                }else if (binding.amountInput.getText().toString().trim().isEmpty()){
                    Toast.makeText(RedeemActivity.this,"Please enter redeem number.",Toast.LENGTH_SHORT).show();

                }else {
                    submitRedeem();
                }
            }
        });
        binding.methodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only R.id.rb_freecharge gives the email hint. Any other id, including -1 when
                // the group is cleared, gives the phone-number hint.
                if (checkedId == R.id.rb_freecharge){
           binding.numberInput.setHint("Enter paypal Email id");
                }else{
                    binding.numberInput.setHint("Enter paytm number");
                }
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
