/*
 * Build a request with Builder, then call request. request checks every permission and calls
 * onGranted at once if all are held. Otherwise it asks Android through a fragment added for that
 * purpose, first showing the rationale dialog if rationales are enabled and Android says one is
 * due. The fragment carries the listener and removes itself when the answer arrives.
 */
package app.crypto.bitslice;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * Asks Android for runtime permissions through a headless fragment and tells a listener the
 * outcome. With setShowRationale(true), the rationale text shows first when Android says it is due.
 */
public class PermissionRequest {
    private static final int REQUEST_CODE = 42;
    private static final String TAG = "permission_request";

    private final Builder builder;

    private PermissionRequest(Builder builder) {
        this.builder = builder;
    }

    public void request() {
        final FragmentActivity activity = builder.activity;
        // Starts true and is ANDed for each permission, so one missing permission makes it false.
        // With an empty array it stays true and onGranted runs without asking.
        boolean granted = true;
        // ORed across the permissions, so a rationale counts as due if Android says so for any one
        // of them.
        boolean rationaleDue = false;
        for (String permission : builder.permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            rationaleDue |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (granted) {
            builder.listener.onGranted();
        } else if (builder.showRationale && rationaleDue) {
            // Only OK goes on to ask. Closing the dialog any other way asks nothing and calls no
            // listener method.
            new AlertDialog.Builder(activity).setMessage(builder.rationale)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ask();
                        }
                    }).create().show();
        } else {
            ask();
        }
    }

    private void ask() {
        RequestFragment fragment = new RequestFragment();
        fragment.listener = builder.listener;
        // commitNow attaches the fragment synchronously, so it is added before requestPermissions
        // is called on it.
        builder.activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(builder.permissions, REQUEST_CODE);
    }

    /** Receives the answer to the request it makes, then removes itself. */
    public static class RequestFragment extends Fragment {
        PermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // commitAllowingStateLoss lets the removal go through even if the activity has already
            // saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int i = 0; i < permissions.length; i++) {
                // Stops at the first denial, so only that one permission is reported even if
                // several were refused.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    listener.onDenied(permissions[i]);
                    return;
                }
            }
            // An empty result, which Android sends when the request is interrupted, reports
            // nothing to the listener.
            if (permissions.length > 0) {
                listener.onGranted();
            }
        }
    }

    public static class Builder {
        private final FragmentActivity activity;
        /**
         * Defaults to an empty array, which request treats as all permissions granted.
         */
        private String[] permissions = new String[0];
        private String rationale = "";
        private boolean showRationale;
        private PermissionListener listener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder permissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder rationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setShowRationale(boolean showRationale) {
            this.showRationale = showRationale;
            return this;
        }

        public Builder setListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
