/*
 * Static helpers used across the screens: an email check, toast and dialog builders, AES
 * encryption of text to Base64 and back with one fixed key, and a local day counter. It also holds
 * two mutable static strings that the screens share.
 */
package app.crypto.bitslice;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared helpers: dialogs and toasts, the request encryption, and values the screens share.
 */
public final class AppUtils {
    public static final int ACCOUNT_KIT_REQUEST_CODE = 99;
    public static final String launchCountKey = "launch_count";
    /** Today's date as the server gave it. */
    public static String currentDate = "";
    /** The ad unit id the server holds for this app; "" until it answers. */
    public static String adUnitIdOverride = "";

    /**
     * The key is 16 bytes, so the cipher runs AES with a 128-bit key. encrypt and decrypt must
     * share this key for a text to round-trip.
     */
    private static final byte[] KEY = "Rewards-App-Key1".getBytes(StandardCharsets.UTF_8);

    private AppUtils() {
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static Toast makeToast(Activity activity, String message) {
        return Toast.makeText(activity, message, Toast.LENGTH_LONG);
    }

    public static Dialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createMessageDialog(Activity activity, String message) {
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).create();
    }

    public static Dialog makeAlert(Activity activity, String title, String message) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).create();
    }

    /**
     * Encrypts the text's UTF-8 bytes and Base64-encodes the result without line breaks. Padding
     * rounds the output up to whole 16-byte blocks: a 5-byte text becomes 16 bytes, which Base64
     * turns into 24 characters.
     */
    public static String encrypt(String text) {
        return new String(Base64.encode(crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)),
                Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** The plain text, or "" when the text is not one encrypt made. */
    public static String decrypt(String text) {
        // Bad Base64 makes decode throw IllegalArgumentException, and bad padding comes out of
        // crypt as an IllegalStateException. Both are RuntimeExceptions, so both end as "".
        try {
            return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)),
                    StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Builds a new Cipher on every call, so no cipher object is shared between calls. Any checked
     * crypto exception is rethrown wrapped in an unchecked IllegalStateException.
     */
    private static byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The day number: days since the epoch, local time. */
    public static int getDayCounter(Context context) {
        long now = System.currentTimeMillis();
        // Adds the default zone's offset at this instant to the UTC milliseconds, then divides by
        // one day. At 23:00 UTC, a zone two hours ahead already counts as the next day.
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / DateUtils.DAY_IN_MILLIS);
    }
}
