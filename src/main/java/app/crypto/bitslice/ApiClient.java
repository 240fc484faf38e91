/*
 * Sends one form-encoded POST to the server_url string resource followed by api.php, and reports
 * the outcome to an ApiCallback. An optional modal progress dialog is shown before the request and
 * dismissed in both response handlers before the callback runs.
 */
package app.crypto.bitslice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.real.rewards.app.org.R;

import cz.msebera.android.httpclient.Header;

/**
 * Posts one request to the server's api.php: the form fields id, data and token.
 */
public class ApiClient {
    /**
     * One client is shared by every send made on this instance.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    public void send(Context context, final ApiCallback callback, int id, String data, String token,
                     boolean showProgress) {
        // The progress dialog needs an Activity. With any other Context, or with showProgress
        // false, no dialog is made and progress stays null; dismiss accepts that null.
        final Dialog progress = showProgress && context instanceof Activity
                ? AppUtils.createProgressDialog((Activity) context) : null;
        if (progress != null) {
            progress.show();
        }
        RequestParams params = new RequestParams();
        params.put("id", String.valueOf(id));
        params.put("data", data);
        params.put("token", token);
        client.post(context.getString(R.string.server_url) + "api.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                dismiss(progress);
                // A success callback with a status other than 200 is still reported as a failure,
                // as a text such as "HTTP 204".
                if (statusCode == 200) {
                    callback.onSuccess(new String(body));
                } else {
                    callback.onFailure("HTTP " + statusCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                dismiss(progress);
                // Passes the server's error body as text when there is one. With no body, the
                // Throwable's string form is passed instead.
                callback.onFailure(body != null ? new String(body) : String.valueOf(error));
            }
        });
    }

    private static void dismiss(Dialog progress) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
