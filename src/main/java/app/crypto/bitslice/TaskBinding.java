/*
 * Holds the Home task screen's banner ad and the nine row layouts the user taps: check-in, five
 * numbered tasks, rate us, spin and watch video. Each is found once by id from the given root.
 */
package app.crypto.bitslice;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.real.rewards.app.org.R;

/** Binding of layout fragment_task. */
public class TaskBinding extends ViewDataBinding {
    public final AdView adView;
    public final View checkinLayout, task1Layout, task2Layout, task3Layout, task4Layout, task5Layout,
            rateUsLayout, spinLayout, watchVideoLayout;

    public TaskBinding(View root) {
        super(root);
        adView = root.findViewById(R.id.adView);
        // Several rows use ids unlike their field names, such as checkin, rateus, spin and
        // watch_video. The tests click these ids on the main screen.
        checkinLayout = root.findViewById(R.id.checkin);
        task1Layout = root.findViewById(R.id.lin_task1);
        task2Layout = root.findViewById(R.id.lin_task2);
        task3Layout = root.findViewById(R.id.lin_task3);
        task4Layout = root.findViewById(R.id.lin_task4);
        task5Layout = root.findViewById(R.id.lin_task5);
        rateUsLayout = root.findViewById(R.id.rateus);
        spinLayout = root.findViewById(R.id.spin);
        watchVideoLayout = root.findViewById(R.id.watch_video);
    }
}
