/*
 * Hosts the main screen: a four-page ViewPager tied to a tab bar, and a side drawer whose
 * RecyclerView rows switch pages or launch other screens. onCreate builds the binding, prefs and
 * session manager first. It then wires the pager, drawer and header clicks, and last fires two
 * server requests: one fills a shared ad id, the other writes the coin balance into prefs and the
 * header. onStart keeps a launch counter in prefs and shows an ad through the session manager on
 * every third start. The drawer adapter and click handlers act on the pager and drawer through the
 * outer binding field, so they depend on onCreate having run.
 */
package com.brasazo.activity;

import com.example.widget.ColorGenerator;
import com.example.widget.OnTabSelectListener;
import app.crypto.bitslice.ActivityMainBinding;
import app.crypto.bitslice.ApiCallback;
import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.HomeFragment;
import app.crypto.bitslice.InviteFragment;
import app.crypto.bitslice.LetterDrawable;
import app.crypto.bitslice.NavItem;
import app.crypto.bitslice.NotificationFragment;
import app.crypto.bitslice.PrefStore;
import app.crypto.bitslice.SessionManager;
import app.crypto.bitslice.WalletFragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.real.rewards.app.org.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate by DataBindingUtil. The pager, tab bar, drawer, header views and balance
     * text are all reached through it, including from the inner adapter.
     */
    public ActivityMainBinding binding;
    public PrefStore prefs;
    /**
     * Holds this same activity and is assigned first in onCreate; callBalanceApi checks it for
     * null before sending.
     */
    public AppCompatActivity activity;
    private SessionManager sessionManager;
    /**
     * Titles for the four pages, index for index with the fragments list built in onCreate and
     * with both icon arrays.
     */
    private final String[] tabTitles = {"Home", "Notification", "Wallet", "Invite" };
    private final Integer[] tabIcons = {
            R.drawable.home,
            R.drawable.notification,
            R.drawable.wallet,
            R.drawable.invitea};

    /**
     * Same drawables as tabIcons, in the same order, so a tab's icon does not change when it is
     * selected.
     */
    private final Integer[] tabIconsSelected = {
            R.drawable.home,
            R.drawable.notification,
            R.drawable.wallet,
            R.drawable.invitea};

    /**
     * Page fragments in tab order: Home at 0, Notification at 1, Wallet at 2 and Invite at 3. The
     * header balance click and the drawer rows pick pages by these indices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public ActionBarDrawerToggle drawerToggle;
    ArrayList<NavItem> navItems;
    NavDrawerAdapter navAdapter;

    /**
     * On success, a response longer than 10 characters is base64-decoded into AppUtils.adUnitIdOverride, and
     * a shorter one clears it to "". A decode error also ends as "", because decodeBase64 swallows
     * it. On failure the call is only logged and the id keeps its old value.
     */
    private void loadAdId() {
        // Request 2198 carries the package name where the balance and offer requests carry the
        // stored token.
        new ApiClient().send(this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (response.length() > 10) {
                        AppUtils.adUnitIdOverride = decodeBase64(response);
                        Log.e("adId", response);
                    }
                    else {
                        AppUtils.adUnitIdOverride = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String value) {
                Log.e("onFailed", value);
            }
        }, 2198, getPackageName(), "", false);
    }

    /**
     * Opens a chooser for a mailto intent to the support address; if no app can take it, a short
     * toast appears instead.
     */
    private void sendEmail() {
        String mailId = "support@rewards-app.example";
        try {
            Intent gmailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailId));
            startActivity(Intent.createChooser(gmailIntent, "Send Email"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openDrawer() {
        // Gravity.LEFT opens the drawer attached to the left edge of drawerLayout.
        binding.drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Fetches the coin balance with the stored token and decrypts the response with
     * AppUtils.decrypt before JSON parsing. On status "1" the data string is saved as the "coin"
     * pref and shown in the header; any other status shows the server's msg in a dialog. A missing
     * msg field throws JSONException, which is only printed, and a failed request does nothing.
     */
    public void callBalanceApi() {
        if (activity != null) {

            new ApiClient().send(activity, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.e("callBalanceApi()", "called");
                    try {
                        JSONObject obj = new JSONObject(AppUtils.decrypt(response));
                        if (obj.optString("status").equals("1")) {
                            prefs.setString("coin", obj.optString("data"));
                            binding.balanceText.setText(obj.optString("data"));

                        } else {
                            AppUtils.createMessageDialog(activity, obj.getString("msg")).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String value) {
                }
            }, 1798, "", prefs.getString("token"), false);
        }

    }

    /**
     * Decodes with the URL-safe alphabet ('-' and '_' in place of '+' and '/') and without line
     * breaks, then reads the bytes as UTF-8. Any decode or charset error is printed and "" is
     * returned, so callers never get null.
     */
    public String decodeBase64(String coded) {
        String originalString = "";
        try {
            byte[] valueDecoded = Base64.decode(coded, Base64.URL_SAFE | Base64.NO_WRAP);
            originalString = new String(valueDecoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalString;
    }


    /**
     * Passed to binding.setClickListener in onCreate; its switch has no case labels, so it handles
     * no view ids itself.
     */
    public class UserOnClickListener extends MainActivity {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }


    @Override
    public void onClick(View view) {

        // onCreate routes the header views here. The balance area jumps to page 2, the Wallet tab,
        // and the menu icon opens the drawer. The profile header is also routed here but matches
        // neither id.
        switch (view.getId()) {
            case R.id.lin_headerBalance:
                binding.viewPager.setCurrentItem(2);
                break;
            case R.id.img_menu:
                openDrawer();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        prefs = new PrefStore(activity);
        sessionManager = new SessionManager(activity);
        // DataBindingUtil inflates activity_main and returns its binding. Everything after uses
        // binding, so this must come before the pager and drawer setup.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        binding.setClickListener(new UserOnClickListener());

        // Clearing first leaves exactly these four fragments, in the order of tabTitles, tabIcons
        // and tabIconsSelected.
        fragments.clear();
        fragments.add(new HomeFragment());
        fragments.add(new NotificationFragment());
        fragments.add(new WalletFragment());
        fragments.add(new InviteFragment());
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(
                getSupportFragmentManager(), fragments,
                tabTitles);

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles,
                tabIcons, tabIconsSelected);
        // The limit equals the tab count, four here, so every page stays attached instead of being
        // torn down when the user moves two or more tabs away.
        binding.viewPager.setOffscreenPageLimit(binding.tabLayout.getTabCount());




        // The overridden drawer callbacks only call through to the toggle's own behavior.
        drawerToggle = new ActionBarDrawerToggle(MainActivity.this,
                binding.drawerLayout, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // syncState matches the toggle to the drawer's current state. The indicator is then turned
        // off, so the toolbar shows no drawer icon and the drawer is opened through img_menu.
        drawerToggle.syncState();
        drawerToggle.setDrawerIndicatorEnabled(false);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only logs the page index; the tab select and reselect callbacks above are empty.
                Log.e("**onPageSelected**", position + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The entry at index 0 becomes the drawer header, not a row, because the adapter gives
        // position 0 the header layout. Click handling goes by list position, not by the NavItem's
        // first argument: position 7 holds id 8 "Offer", position 8 holds id 9, and position 9
        // holds id 7 "Log out".
        navItems = new ArrayList<>();
        navItems.add(new NavItem(0, "Home", R.drawable.home));
        navItems.add(new NavItem(1, "Home", R.drawable.home));
        navItems.add(new NavItem(2, "Invite friends", R.drawable.invitea));
        navItems.add(new NavItem(3, "Wallet", R.drawable.wallet));
        navItems.add(new NavItem(4, "How to use", R.drawable.ic_howtous));
        navItems.add(new NavItem(5, "Rate us", R.drawable.rate));
        navItems.add(new NavItem(6, "Contact us", R.drawable.ic_contactus));
        navItems.add(new NavItem(8, "Offer", R.drawable.offer));
        navItems.add(new NavItem(9, "Subscribe & Earn", R.drawable.earn));
        navItems.add(new NavItem(7, "Log out", R.drawable.ic_logout));

        // These three header views call this activity's onClick; the binding's own click listener
        // was set separately above.
        binding.imgMenu.setOnClickListener(this);
        binding.linHeaderBalance.setOnClickListener(this);
        binding.linHeaderProfile.setOnClickListener(this);
        binding.navRecycler.setLayoutManager(new LinearLayoutManager(this));
        navAdapter = new NavDrawerAdapter(navItems);
        binding.navRecycler.setAdapter(navAdapter);
        // Both requests start only after binding and prefs exist. callBalanceApi writes to
        // binding.balanceText.
        loadAdId();
        callBalanceApi();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sessionManager.onStart();
        Log.d("TestData", "Data : " + prefs.getInt(AppUtils.launchCountKey));

        // Counts every onStart, including returns from other activities. For example, a stored 2
        // becomes 3, matches the check below, is reset to 0 and an ad is shown; a stored 0 becomes
        // 1 and nothing happens.
        int count = prefs.getInt(AppUtils.launchCountKey);
        count++;
        prefs.setInt(AppUtils.launchCountKey, count);

        // Re-reads the value just written, so the check compares the new count.
        if (prefs.getInt(AppUtils.launchCountKey) == 3) {
            prefs.setInt(AppUtils.launchCountKey, 0);
            sessionManager.showAd();
        }
    }

    /**
     * Serves the fragments list built in onCreate, one page per list entry, each titled from the
     * parallel titles array.
     */
    public class MainPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Replaced in the constructor by the caller's list, so this adapter and the activity share
         * the same ArrayList.
         */
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> f,
                                String[] titles) {
            super(fm);
            this.fragments = f;

            this.titles = titles;
        }

        /**
         * The empty body skips FragmentStatePagerAdapter's removal of the page's fragment, so
         * fragments that move off screen are left in place.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by position, so titles must have at least as many entries as
            // fragments; there are four of each here.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every page has changed whenever
            // notifyDataSetChanged is called, so all pages are rebuilt then.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Binds navItems into the drawer list. Position 0 is a header showing the user's name and
     * initial; every other position is an icon-and-title row whose click is handled by position.
     */
    public class NavDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<NavItem> items;
        int lastPosition;
        String title = "";

        public NavDrawerAdapter(ArrayList<NavItem> items) {
            this.items = items;
            lastPosition = 0;
        }

        @Override
        public int getItemViewType(int position) {

            // The view type is simply the position, so only position 0 gets type 0 and the header
            // layout. Each other position has its own type, so RecyclerView reuses a holder only
            // for that same position.
            if (position == 0 || position != (items.size() - 1)) {
            }
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType 0 means position 0 (see getItemViewType); any other value inflates a drawer
            // row.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_header_main, parent, false);
                return new NavHeaderHolder(view);
            } else {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_nav_drawer, parent, false);
                return new NavItemHolder(view);

            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // Read for every position, although the header branch does not use the item.
            final NavItem currentItem = items.get(position);

            // The header shows the "name" pref and a round image of its first character,
            // capitalized, on a random Material color picked anew on each bind. An empty name
            // makes substring throw; the exception is printed and the image is left unset.
            // Clicking the header only closes the drawer.
            if (holder instanceof NavHeaderHolder) {

                ((NavHeaderHolder) holder).headerUserName.setText(prefs.getString("name"));
                try {
                    int color = ColorGenerator.MATERIAL.getRandomColor();
                    String firstChar = ((NavHeaderHolder) holder).headerUserName.getText().toString().substring(0, 1).toUpperCase();
                    ((NavHeaderHolder) holder).headerUserImage.setImageDrawable(
                            LetterDrawable.getBuilder().buildRound(firstChar, color, 350));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((NavHeaderHolder) holder).headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.drawerLayout.closeDrawers();
                    }
                });
            } else {

                ((NavItemHolder) holder).drawerIcon.setImageResource(currentItem.getIconRes());
                ((NavItemHolder) holder).drawerTitle.setText(currentItem.getTitle());

                ((NavItemHolder) holder).drawerItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.drawerLayout.closeDrawers();
                        // Every row first closes the drawer. By position: 1 shows tab 0, 2 shows
                        // tab 3, 3 shows tab 2, 4 does nothing, 5 shows an ad and then the rating
                        // page, 6 opens email, 7 opens offers, 8 opens the channel link, and 9 logs out.
                        if (position >= 1) {
                            if (position == 1) {
                                binding.viewPager.setCurrentItem(position - 1);
                            }
                            if (position == 2) {
                                binding.viewPager.setCurrentItem(3);
                            }

                            if (position == 3) {
                               binding.viewPager.setCurrentItem(position - 1);
                            }
                            if (position == 4) {
                            }
                            if (position == 5) {
                                sessionManager.showAd();
                                sessionManager.setAdListener(new SessionManager.AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        sessionManager.setAdListener(null);
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(MainActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                            if (position == 6) {
                                sendEmail();
                            }
                            if (position == 7) {
                                startActivity(new Intent(MainActivity.this, OfferActivity.class));
                            }
                            if (position == 8) {
                                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexampleChannel00000000?view_as=subscriber"));
                                startActivity(youtubeIntent);
                            }
                            // Log out blanks the stored user_id and token, the token being what
                            // the balance and offer requests send. It then starts LoginActivity
                            // and finishes this activity so Back does not return to it.
                            if (position == 9) {
                                prefs.setString("user_id", "");
                                prefs.setString("token", "");
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            // One entry per navItems element, the header included, so ten in all.
            return items.size();
        }

        /**
         * Views of nav_header_main, used only at position 0.
         */
        class NavHeaderHolder extends RecyclerView.ViewHolder {
            RelativeLayout headerLayout;
            TextView headerUserName;
            ImageView headerUserImage;

            public NavHeaderHolder(View itemView) {
                super(itemView);
                headerLayout = itemView.findViewById(R.id.rel_header_drawer);
                headerUserName = itemView.findViewById(R.id.txt_drawer_user_name);
                headerUserImage = itemView.findViewById(R.id.img_drawer_user_image);
            }
        }

        /**
         * Views of row_nav_drawer, used at every position except 0.
         */
        public class NavItemHolder extends RecyclerView.ViewHolder {
            RelativeLayout drawerItemLayout;
            public ImageView drawerIcon;
            public TextView drawerTitle;

            public NavItemHolder(View itemView) {
                super(itemView);
                drawerItemLayout = itemView.findViewById(R.id.rel_drawer_item);
                drawerIcon = itemView.findViewById(R.id.ivdraweritem);
                drawerTitle = itemView.findViewById(R.id.tvdrawertitle);
            }
        }
    }

}
