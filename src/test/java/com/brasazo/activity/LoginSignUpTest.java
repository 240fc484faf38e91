/*
 * Tests LoginActivity and SignUpActivity against the StandInServer. A login stores the session in
 * PrefStore and opens MainActivity. Bad input is refused on the device. A refused login or a
 * duplicate email shows the server's message. The READ_PHONE_STATE request is granted or denied
 * through Robolectric's shadows. Most tests grant the permission first so the flow runs past it;
 * the permission tests leave it ungranted so the request is made.
 */
package com.brasazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.PrefStore;

import com.facebook.accountkit.ui.AccountKitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginSignUpTest extends AppTestBase {

    private LoginActivity typeLogin(String email, String password) {
        // setupActivity runs the screen up to resume, and the click then starts a login with the
        // filled fields.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.emailInput.setText(email);
        login.binding.passwordInput.setText(password);
        login.binding.loginButton.performClick();
        return login;
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        signUpOnServer(EMAIL);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = typeLogin(EMAIL, PASSWORD);
        waitFor(login::isFinishing);
        PrefStore prefs = new PrefStore(app);
        assertFalse(prefs.getString("token").isEmpty());
        // The account signed up in this test is the first on this test's own server, and its id is
        // stored as 1.
        assertEquals("1", prefs.getString("user_id"));
        assertEquals("Ann", prefs.getString("name"));
        assertEquals(EMAIL, prefs.getString("email"));
        // The phone value 555 comes from the sign-up sent by signUpOnServer, not from the login
        // form.
        assertEquals("555", prefs.getString("phone"));
        started(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        signUpOnServer(EMAIL);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = typeLogin(EMAIL, "wrong");
        // The wait ends on the first toast, which must carry the server's refusal.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginValidationSendsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = typeLogin("not-an-email", PASSWORD);
        assertEquals("Email is not valid", ShadowToast.getTextOfLatestToast());
        login.binding.emailInput.setText(EMAIL);
        login.binding.passwordInput.setText("");
        login.binding.loginButton.performClick();
        assertEquals("Password can not be empty", ShadowToast.getTextOfLatestToast());
        // Both checks fail before any request: no screen is started and no token is stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(new PrefStore(app).getString("token").isEmpty());
    }

    @Test
    public void grantingThePermissionGoesOnWithTheLogin() {
        signUpOnServer(EMAIL);
        LoginActivity login = typeLogin(EMAIL, PASSWORD);
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Because the permission was not granted beforehand, the click asks for READ_PHONE_STATE
        // first.
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // The shadow grant is made before the result is delivered, so the permission also reads as
        // granted if it is checked again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(login::isFinishing);
        started(login, MainActivity.class);
    }

    @Test
    public void denyingThePermissionShowsTheRationaleWhoseAllowAsksAgain() {
        // Both screens are built before the loop. typeLogin has already clicked login, while the
        // sign-up screen is clicked inside the loop.
        for (Activity screen : new Activity[]{typeLogin(EMAIL, PASSWORD), filledSignUp()}) {
            if (screen instanceof SignUpActivity) {
                ((SignUpActivity) screen).binding.signInButton.performClick();
            }
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            shadowOf(android.os.Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Without phone State Permission Application may not work properly. Please allow permission",
                    dialogMessage());
            assertEquals("Allow", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Allow must send a new permission request, so the last request must be a different
            // object.
            assertTrue(request != shadowOf(screen).getLastRequestedPermission());
        }
    }

    private SignUpActivity filledSignUp() {
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        signUp.binding.nameInput.setText("Bob");
        signUp.binding.emailInput.setText("bob@example.com");
        signUp.binding.phoneNumberInput.setText("777");
        signUp.binding.passwordInput.setText("pw");
        // The code field is not among the fields the validation test clears.
        signUp.binding.codeInput.setText("1");
        return signUp;
    }

    @Test
    public void signUpCreatesTheAccountAndOpensMain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SignUpActivity signUp = filledSignUp();
        signUp.binding.signInButton.performClick();
        waitFor(signUp::isFinishing);
        assertEquals("Bob", new PrefStore(app).getString("name"));
        started(signUp, MainActivity.class);
        // Logging in with request 1298 and the new credentials answers status 1, so the account
        // exists on the server and not only on the device.
        String reply = AppUtils.decrypt(call(1298, AppUtils.encrypt("email=bob@example.com::password=pw"), ""));
        assertTrue(reply, reply.contains("\"status\":\"1\""));
    }

    @Test
    public void signUpShowsTheFirstFieldsMessageOrTheServersRefusal() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SignUpActivity signUp = filledSignUp();
        EditText[] fields = {signUp.binding.nameInput, signUp.binding.emailInput,
                signUp.binding.phoneNumberInput, signUp.binding.passwordInput};
        String[] messages = {"Name can not be empty", "Email is not valid ", "Phone number can not empty ",
                "Password can not empty "};
        // Fields are cleared from last to first, so after each click the first empty field is the
        // one just cleared. At i = 3 only the password is empty; at i = 0 all four are empty and
        // the name message wins. Messages are compared exactly, trailing spaces included.
        for (int i = fields.length - 1; i >= 0; i--) {
            fields[i].setText("");
            signUp.binding.signInButton.performClick();
            assertEquals(messages[i], dialogMessage());
        }
        signUpOnServer("bob@example.com");
        signUp = filledSignUp();
        signUp.binding.signInButton.performClick();
        waitFor(() -> "Email already registered".equals(dialogMessage()));
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void loginAndSignUpLinkToEachOther() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.signUpText.performClick();
        SignUpActivity signUp = started(login, SignUpActivity.class);
        signUp.binding.loginText.performClick();
        // The login link finishes sign-up and also starts LoginActivity.
        assertTrue(signUp.isFinishing());
        started(signUp, LoginActivity.class);
    }

    @Test
    public void phoneFieldTakesTheNumberFromAccountKitAndBackLeavesItAsItWas() {
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        for (String number : new String[]{"+15550100", null}) {
            signUp.binding.phoneNumberInput.performClick();
            // Tapping the phone field opens AccountKitActivity for a result, and the same request
            // intent is used to hand the result back.
            Intent intent = shadowOf(signUp).getNextStartedActivityForResult().intent;
            AccountKitActivity accountKit = Robolectric.buildActivity(AccountKitActivity.class, intent).setup().get();
            if (number != null) {
                // The AccountKit screen's content holds a form whose first child is the number
                // field and whose second is the submit button.
                LinearLayout form = (LinearLayout) ((android.view.ViewGroup) accountKit.findViewById(android.R.id.content)).getChildAt(0);
                ((EditText) form.getChildAt(0)).setText(number);
                ((Button) form.getChildAt(1)).performClick();
            } else {
                accountKit.onBackPressed();
            }
            assertTrue(accountKit.isFinishing());
            shadowOf(signUp).receiveResult(intent, shadowOf(accountKit).getResultCode(), shadowOf(accountKit).getResultIntent());
            // After back, the field still holds the number from the first pass, so a cancelled
            // result leaves it unchanged.
            assertEquals("+15550100", signUp.binding.phoneNumberInput.getText().toString());
        }
        // Neither path opens a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
