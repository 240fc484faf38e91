/*
 * Inflates the invite page. When its share button is tapped, it builds a text with the Play Store
 * link for this package and the stored user_id, then opens the system share chooser.
 */
package app.crypto.bitslice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.real.rewards.app.org.R;

/**
 * The Invite tab: shares the app's store link with the user's id as the sign-up code.
 */
public class InviteFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PrefStore returns "" for a missing key, so if user_id was never stored the text
                // ends with nothing after "code ".
                String text = "Earn coins with me: https://play.google.com/store/apps/details?id="
                        + getActivity().getPackageName() + " Sign up with my code "
                        + new PrefStore(getActivity()).getString("user_id");
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(share, "Invite friends"));
            }
        });
        return view;
    }
}
