/*
 * Holds the main screen's views, each found once by id from the root: the drawer, the tab strip
 * with its view pager, the balance text, the menu and header views, and the drawer's list. It also
 * stores a click listener that is handed in through setClickListener.
 */
package app.crypto.bitslice;

import com.example.widget.SlidingTabLayout;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.real.rewards.app.org.R;

/** Binding of layout activity_main. */
public class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final ViewPager viewPager;
    public final SlidingTabLayout tabLayout;
    public final TextView balanceText;
    public final View imgMenu, linHeaderBalance, linHeaderProfile;
    public final RecyclerView navRecycler;
    private View.OnClickListener clickListener;

    public ActivityMainBinding(View root) {
        super(root);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
        balanceText = root.findViewById(R.id.balanceText);
        imgMenu = root.findViewById(R.id.img_menu);
        linHeaderBalance = root.findViewById(R.id.lin_headerBalance);
        linHeaderProfile = root.findViewById(R.id.lin_headerProfile);
        navRecycler = root.findViewById(R.id.navRecycler);
    }

    /**
     * Replaces any listener stored before; passing null clears the stored value.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
