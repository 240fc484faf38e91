/*
 * Base for the app tests. Before each test it starts a StandInServer on port 8765 and clears two
 * static AppUtils fields; after each test it stops the server. Subclasses use its helpers to pump
 * the main looper until a condition holds, send raw requests through ApiClient, sign up and log in
 * to reach MainActivity, and find the ad or message dialog that is showing.
 */
package com.brasazo.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.crypto.bitslice.ApiCallback;
import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.AppUtils;

import com.real.rewards.server.StandInServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the stand-in server in-process for each test and drives the app as the program joins it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String EMAIL = "ann@example.com", PASSWORD = "secret1";
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(8765).start();
        app = RuntimeEnvironment.getApplication();
        // These AppUtils fields are static and outlive a test, so they are reset. An empty
        // adUnitIdOverride makes SessionManager fall back to the ad unit id resource.
        AppUtils.adUnitIdOverride = "";
        AppUtils.currentDate = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // Each pass checks the condition first, so one that already holds returns at once.
        // Otherwise the pass idles the main looper to run posted callbacks and sleeps 20 ms so
        // other threads can progress; 500 passes of 20 ms make the ten seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Sends one request through the app's ApiClient and returns the reply's body. */
    protected String call(int id, String data, String token) {
        final AtomicReference<String> reply = new AtomicReference<>();
        new ApiClient().send(app, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                reply.set(response);
            }

            @Override
            public void onFailure(String error) {
                // A failure is stored as text too, so waitFor ends on it instead of timing out,
                // and the caller's assertion shows the error.
                reply.set("failed: " + error);
            }
        }, id, data, token, false);
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    protected void signUpOnServer(String email) {
        // The payload is key=value pairs joined by :: and passed through AppUtils.encrypt, sent
        // with request id 1398 and no token. The code field is left empty.
        call(1398, AppUtils.encrypt("name=Ann::email=" + email + "::password=" + PASSWORD + "::phone=555::code="), "");
    }

    /** Signs up on the server, logs in from the launcher screen and opens the main screen it starts. */
    protected ActivityController<MainActivity> loggedInMain() {
        signUpOnServer(EMAIL);
        // Granting READ_PHONE_STATE first keeps the login from stopping at the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.emailInput.setText(EMAIL);
        login.binding.passwordInput.setText(PASSWORD);
        login.binding.loginButton.performClick();
        waitFor(login::isFinishing);
        // MainActivity is built from the intent that login itself started, not from a new one.
        Intent main = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    protected static <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Consumes the next started intent from the queue. When that intent is missing or targets
        // another class, its text becomes the failure message.
        assertTrue(String.valueOf(intent), intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The ads stand-in's interstitial that is showing, or null. */
    protected static Dialog shownAd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Dialogs stay in the shown list after dismissal, so isShowing is checked. The ad is
            // recognised by a message that begins with "Test ad: ".
            if (dialog.isShowing() && message != null && message.getText().toString().startsWith("Test ad: ")) {
                return dialog;
            }
        }
        return null;
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
