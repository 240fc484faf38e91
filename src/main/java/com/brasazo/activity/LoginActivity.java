package com.brasazo.activity;

import app.crypto.bitslice.ActivityLoginBinding;
import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.PermissionListener;
import app.crypto.bitslice.PermissionRequest;
import app.crypto.bitslice.PrefStore;
import app.crypto.bitslice.ApiCallback;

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

import com.real.rewards.app.org.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityLoginBinding binding;
    AppCompatActivity activity;
    PrefStore prefs;

    Dialog progressDialog;

    private void validateAndLogin() {
        if (!AppUtils.isValidEmail(binding.emailInput.getText().toString().trim())) {
            AppUtils.makeToast(activity, "Email is not valid").show();
        } else if (binding.passwordInput.getText().toString().isEmpty()) {
            AppUtils.makeToast(activity, "Password can not be empty").show();
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                login();
            } else {
                requestPhonePermission();
            }
        }

    }

    /**
     * Requests the phone state permission, showing a rationale to the user.
     * If it is denied, a dialog asks the user to allow it.
     */
    private void requestPhonePermission() {
        new PermissionRequest.Builder(this)
                .permissions(new String[]{Manifest.permission.READ_PHONE_STATE})
                .rationale("Without this permission app may not work properly").setShowRationale(true).setListener(new PermissionListener() {
            @Override
            public void onGranted() {
                login();
                Log.e("Success", "Permission was granted.");
            }

            @Override
            public void onDenied(String permission) {
                showPermissionRationale();
                Log.i("failure", "Permission was not granted.");
            }
        }).build().request();

    }


    private void login() {
        String data = "email=" + binding.emailInput.getText().toString().trim() + "::password=" + binding.passwordInput.getText().toString().trim();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        new ApiClient().send(activity, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("onLoaded** Login", response);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject responseObj = new JSONObject(AppUtils.decrypt(response));
                    String status = responseObj.getString("status");

                    if (status.equals("1")) {
                        JSONObject dataObj = responseObj.getJSONObject("data");
                        prefs.setString("token", dataObj.optString("token"));
                        JSONObject userObj = dataObj.getJSONObject("data");

                        String userId = userObj.optString("user_id");

                        String name = userObj.optString("name");
                        String email = userObj.optString("email");
                        String phone = userObj.optString("phone");
                        prefs.setString("user_id", userId);
                        prefs.setString("name", name);
                        prefs.setString("email", email);
                        prefs.setString("phone", phone);

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        goToMain();

                    } else {

                        AppUtils.makeToast(activity, responseObj.getString("msg")).show();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(String response) {
                Log.e("onFailed** Login", response);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 1298, AppUtils.encrypt(data), "", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        prefs = new PrefStore(activity);
        progressDialog = AppUtils.createProgressDialog(activity);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        binding.loginButton.setOnClickListener(this);
        binding.signUpText.setOnClickListener(this);

    }

    private void goToMain() {
        Intent mainIntent = new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    private void goToSignUp() {
        Intent signUpIntent = new Intent(activity, SignUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(signUpIntent);
        finish();
    }

    /**
     * Displays a dialog explaining the phone state permission.
     * The 'Allow' button requests the permission again.
     */
    private void showPermissionRationale() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Without phone State Permission Application may not work properly. Please allow permission");
        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                requestPhonePermission();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logIn:
                validateAndLogin();
                break;

            case R.id.txt_signUp:
                goToSignUp();
                break;
        }
    }
}
