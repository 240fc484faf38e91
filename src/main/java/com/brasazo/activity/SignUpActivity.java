/*
 * Registers a new account and signs the user in when the server accepts it. onCreate routes the
 * submit button, the login link and the phone field through onClick. Tapping the phone field
 * starts an Account Kit phone login, and onActivityResult then fills the field with the verified
 * number. Submitting checks the form and needs READ_PHONE_STATE before submitSignUp sends the
 * encrypted form. A success reply stores the token and profile in PrefStore and opens
 * MainActivity.
 */
package com.brasazo.activity;

import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.PermissionListener;
import app.crypto.bitslice.PermissionRequest;
import app.crypto.bitslice.ApiCallback;
import app.crypto.bitslice.PrefStore;
import app.crypto.bitslice.SignUpBinding;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.real.rewards.app.org.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate so callbacks and dialogs can use it as the Context.
     */
    AppCompatActivity activity;
    PrefStore sessionStore;
    SignUpBinding binding;
    /**
     * Created once in onCreate and reused for each request. Each show is guarded, so it is not
     * shown twice.
     */
    Dialog progressDialog;
    /**
     * Opens Account Kit's activity for phone login with a token response. The result comes back to
     * onActivityResult under AppUtils.ACCOUNT_KIT_REQUEST_CODE.
     */
    private void startAccountKitLogin() {

        final Intent intent = new Intent(activity, AccountKitActivity.class);
        final AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, AppUtils.ACCOUNT_KIT_REQUEST_CODE);
    }
    /**
     * Stops at the first failing check and shows its message in a dialog. Name is tested as typed,
     * while email, phone and password are trimmed first, and email must also pass
     * AppUtils.isValidEmail.
     */
    private void attemptSignUp() {
            if (binding.nameInput.getText().toString().isEmpty()) {
                AppUtils.createMessageDialog(activity,"Name can not be empty").show();
            } else if (binding.emailInput.getText().toString().trim().isEmpty() || !AppUtils.isValidEmail(binding.emailInput.getText().toString().trim())) {
                AppUtils.createMessageDialog(activity,"Email is not valid ").show();
            }else if (binding.phoneNumberInput.getText().toString().trim().isEmpty()){
                AppUtils.createMessageDialog(activity,"Phone number can not empty ").show();
            }else if (binding.passwordInput.getText().toString().trim().isEmpty()){
                AppUtils.createMessageDialog(activity,"Password can not empty ").show();
            }else {
                // If the permission is already granted the form goes straight to submitSignUp.
                // Otherwise it is sent only after the user grants the permission.
                int hasPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
                if (hasPhonePermission == PackageManager.PERMISSION_GRANTED) {
                    submitSignUp();
                } else {
                    requestPhonePermission();
                }
            }
        }

    private void submitSignUp() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();

        }
       // Values are sent untrimmed as key=value pairs split by "::". With phone 123 and an empty
       // code, the text ends in ::phone=123::code= .
       String data = "name="+binding.nameInput.getText().toString()+
                            "::email="+binding.emailInput.getText().toString()+
                            "::password="+binding.passwordInput.getText().toString()+
                            "::phone="+binding.phoneNumberInput.getText().toString()+
                            "::code="+binding.codeInput.getText().toString()
                ;
        // An empty token is passed because the user has none before signing up.
        new ApiClient().send(activity, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                Log.e("onLoaded()", response);
                try {
                    // The reply is decrypted before parsing. Status "1" carries the session token
                    // and the profile nested inside data.
                    JSONObject info = new JSONObject(AppUtils.decrypt(response));
                    if (info.getString("status").equals("1")) {
                        // The token is in data.token and the profile in data.data. If the inner
                        // data object is missing, getJSONObject throws after the token is already
                        // saved, and the catch runs.
                        JSONObject dataObj = info.getJSONObject("data");
                        sessionStore.setString("token", dataObj.optString("token"));

                        JSONObject userObj = dataObj.getJSONObject("data");
                        sessionStore.setString("user_id", userObj.optString("user_id"));
                        sessionStore.setString("name", userObj.optString("name"));
                        sessionStore.setString("email", userObj.optString("email"));
                        sessionStore.setString("phone", userObj.optString("phone"));
                        // openMain runs only after every profile field is written, so MainActivity
                        // starts with the full session stored.
                        openMain();
                    } else {
                        AppUtils.createMessageDialog(activity, info.getString("msg")).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("onLoaded()", error);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
            }
        }, 1398, AppUtils.encrypt(data), "",false);
    }
    private void fetchAccountPhone() {

        // Asks Account Kit for the verified account and copies its phone number into the field. An
        // error is only logged.
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(Account account) {

                binding.phoneNumberInput.setText(account.getPhoneNumber().toString());
            }

            @Override
            public void onError(AccountKitError accountKitError) {
                Log.e("AccountKit", accountKitError.toString());
            }
        });
    }
    private void openLogin() {
        // NEW_TASK with CLEAR_TOP drops the activities above LoginActivity. finish removes this
        // screen, so back does not return to it.
        startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
    private void requestPhonePermission() {
        // Granting the permission submits the form. Denial calls showPermissionRationale, whose
        // Allow button calls this method again, so the cycle repeats until the user grants it or
        // cancels.
        new PermissionRequest.Builder(this)
                .permissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                .rationale("Rationale message")
                .setShowRationale(true)
                .setListener(new PermissionListener() {
                    @Override
                    public void onGranted() {
                       submitSignUp();
                        Log.e("Success", "Permission was granted.");
                    }

                    @Override
                    public void onDenied(String permission) {
                        showPermissionRationale();
                        Log.i("failure", "Permission was not granted.");
                    }
                })
                .build()
                .request();
    }

    private void openMain() {
        // Uses the same flags and finish as openLogin, so the sign-up screen is not left on the
        // back stack.
        startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
    private void showPermissionRationale() {
        AlertDialog.Builder infoAlertBuilder = new AlertDialog.Builder(activity);
        infoAlertBuilder.setMessage("Without phone State Permission Application may not work properly. Please allow permission");
        infoAlertBuilder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPhonePermission();
            }
        });
        infoAlertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                dialogInterface.dismiss();
            }
        });
        infoAlertBuilder.create().show();
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppUtils.ACCOUNT_KIT_REQUEST_CODE) {
            // The result is read under the key account_kit_log_in_result. An error or a cancel
            // ends here with no message.
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            if (loginResult.getError() == null && !loginResult.wasCancelled()) {
                // Only a result carrying an access token starts the phone lookup. Otherwise the
                // user is asked to try again.
                if (loginResult.getAccessToken() != null) {
                    fetchAccountPhone();
                } else {
                    AppUtils.createMessageDialog(activity,"Error in Getting Number Please Try again").show();
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Dispatches by view id, and any id outside the three cases is ignored.
        switch (v.getId()) {
            case R.id.btn_signin:
                attemptSignUp();
                break;
            case R.id.txt_login:
                openLogin();
                break;
            case R.id.txt_phoneNumber:
                startAccountKitLogin();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_sign_up);
        sessionStore = new PrefStore(activity);
        progressDialog = AppUtils.createProgressDialog(this);

        // This activity is the one listener for all three views, so onClick must handle each of
        // their ids.
        binding.signInButton.setOnClickListener(this);
        binding.loginText.setOnClickListener(this);
        binding.phoneNumberInput.setOnClickListener(this);

    }
}
