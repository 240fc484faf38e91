// Stand-in for Facebook Account Kit's AccountKitActivity: a plain phone-number screen that
// logs in with whatever number is entered, or reports cancelled on Back.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    private static final String RESULT_KEY = "account_kit_log_in_result";

    public enum ResponseType {
        CODE,
        TOKEN
    }

    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint("Phone number");
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> onNext());
        layout.addView(phone);
        layout.addView(next);
        setContentView(layout);
    }

    private void onNext() {
        String number = phone.getText().toString().trim();
        if (number.isEmpty()) {
            phone.setError("Enter a phone number");
            return;
        }
        // No confirmation code is sent or checked, unlike Account Kit; the token is built from the
        // number typed.
        AccountKit.logIn(number);
        AccountKitLoginResult result = new AccountKitLoginResult("token-" + number, false);
        setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, result));
        finish();
    }

    @Override
    public void onBackPressed() {
        AccountKitLoginResult result = new AccountKitLoginResult(null, true);
        setResult(RESULT_CANCELED, new Intent().putExtra(RESULT_KEY, result));
        finish();
    }
}
