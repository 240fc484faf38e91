package app.crypto.bitslice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.real.rewards.app.org.R;

/**
 * The Home tab: holds frame_container and puts the task list in it through the activity's fragment
 * manager, whose back stack Back consults.
 */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.frame_container, new TaskFragment()).commit();
        }
        return view;
    }
}
