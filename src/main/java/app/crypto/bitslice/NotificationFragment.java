/*
 * Inflates fragment_notification into the tab's container with attachToRoot false, which leaves
 * attaching it to the fragment manager; the fragment does nothing else.
 */
package app.crypto.bitslice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.real.rewards.app.org.R;

/**
 * The Notification tab: a plain page.
 */
public class NotificationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }
}
