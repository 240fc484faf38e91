/*
 * Robolectric tests that drive the main screen against the local test server the base class
 * provides. The tests cover four areas: the balance the server reports, the ad unit id it hands
 * out, the four tabs with their pages, and the drawer rows, which act by position. A further test
 * checks the interstitial that shows on every third start. Each test starts from loggedInMain(),
 * which gives the activity controller for a logged-in user. Server replies arrive off the main
 * thread, so results are polled with waitFor, and the main looper is idled by hand where views
 * must settle.
 */
package com.brasazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.PrefStore;

import com.real.rewards.app.org.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    @Test
    public void balanceComesFromTheServer() {
        // The token is fetched before the screen exists, so the balance can be raised on the
        // server before the first balance request.
        String token = tokenAfterSignUp();
        // The reply is not read; the effect shows up as the 2.5 balance awaited below.
        call(1498, AppUtils.encrypt("title=Test::amount=2.5::hax=1"), token);
        // loggedInMain's own sign-up of the same email is refused; the login finds this account.
        MainActivity first = loggedInMain().get();
        // The balance text fills in only after the server answers, so it is polled rather than
        // asserted at once.
        waitFor(() -> "2.5".equals(first.binding.balanceText.getText().toString()));
        // A second credit of 1 is seen only by a newly built screen, which fetches again and
        // should show 2.5 + 1 = 3.5.
        call(1498, AppUtils.encrypt("title=Test::amount=1::hax=1"), token);
        MainActivity main;
        synchronized (server) { // the stand-in answers nothing until this screen is drawn
            main = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        waitFor(() -> "3.5".equals(main.binding.balanceText.getText().toString()));
        // The fetched balance is also saved in preferences under "coin", not only shown.
        assertEquals("3.5", new PrefStore(app).getString("coin"));
        // Tapping the header balance moves the pager to the wallet page, whose own balance text
        // must match the header.
        main.binding.linHeaderBalance.performClick();
        assertEquals("3.5", ((TextView) main.findViewById(R.id.txt_wallet_balance)).getText().toString());
        // After the stored token is replaced, a fresh balance request gets an error reply, and the
        // test expects it as a dialog.
        new PrefStore(app).setString("token", "bad");
        main.callBalanceApi();
        waitFor(() -> "Invalid token".equals(dialogMessage()));
    }

    private String tokenAfterSignUp() {
        signUpOnServer(EMAIL);
        // The login uses the credentials just signed up with and sends an empty token, since none
        // exists yet.
        String reply = AppUtils.decrypt(call(1298, AppUtils.encrypt("email=" + EMAIL + "::password=" + PASSWORD), ""));
        // The regex keeps only the token value, so a reply of {"token":"abc"} gives abc. If the
        // pattern does not match, replaceAll returns the reply unchanged.
        return reply.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void adUnitIdComesFromTheServerAndAShortReplyClearsIt() {
        loggedInMain();
        // Building the logged-in screen is enough to fetch the ad unit id into the shared AppUtils
        // field.
        waitFor(() -> "ca-app-pub-3940256099942544/8691691433".equals(AppUtils.adUnitIdOverride));
        // From here the server answers "short" for this package, and the next fetch must leave the
        // override empty.
        server.setAdUnitId(app.getPackageName(), "short");
        Intent intent = new Intent(app, MainActivity.class);
        // A new activity is set up because the fetch happens during setup; the earlier screen
        // would not ask again.
        org.robolectric.Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> AppUtils.adUnitIdOverride.isEmpty());
    }

    @Test
    public void fourTabsEachShowTheirPage() {
        MainActivity main = loggedInMain().get();
        // Idling lets the pager attach its page fragments before their views are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String[] titles = {"Home", "Notification", "Wallet", "Invite"};
        assertEquals(4, main.binding.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], main.binding.tabLayout.getTabAt(i).getText().toString());
            assertNotNull(main.binding.tabLayout.getTabAt(i).getIcon());
        }
        // The home page is the first one shown, so its task row must already be inside the frame
        // container.
        assertNotNull(main.findViewById(R.id.frame_container).findViewById(R.id.lin_task1));
        main.binding.linHeaderBalance.performClick();
        // Index 2 is the wallet page, the third of the four titles above.
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.btn_redeem));
        main.findViewById(R.id.btn_history).performClick();
        assertEquals(RedeemHistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_share).performClick();
        // The share intent is wrapped in a chooser, so the ACTION_SEND intent sits in its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text itself is passed as the failure message so a mismatch shows what was shared.
        assertTrue(text, text.contains("details?id=com.real.rewards.app.org") && text.endsWith(" 1"));
    }

    /** The drawer slides as it is drawn; Robolectric draws nothing, so its frames run here. */
    private static void runFrames(MainActivity main) {
        // 60 steps of 16 ms advance the looper by 960 ms, and computeScroll after each step moves
        // the drawer one frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            main.binding.drawerLayout.computeScroll();
        }
    }

    private void clickDrawerRow(MainActivity main, int position) {
        RecyclerView list = main.binding.navRecycler;
        // Scrolling first makes the adapter bind the row; otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rel_drawer_item).performClick();
        // The frames run so the drawer finishes closing before the caller checks what the click
        // did.
        runFrames(main);
    }

    @Test
    public void drawerRowsActByPosition() {
        MainActivity main = loggedInMain().get();
        main.binding.imgMenu.performClick();
        runFrames(main);
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView list = main.binding.navRecycler;
        // Position 0 is the header row, carrying the user's name and picture rather than an
        // action.
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_drawer_user_name);
        assertEquals("Ann", name.getText().toString());
        assertNotNull(((ImageView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.img_drawer_user_image)).getDrawable());

        // Each pair is {drawer row, expected pager page}. For example, row 2 must land on page 3
        // and row 1 on page 0.
        int[][] tabs = {{2, 3}, {3, 2}, {1, 0}};
        for (int[] row : tabs) {
            clickDrawerRow(main, row[0]);
            assertEquals(row[1], main.binding.viewPager.getCurrentItem());
        }
        // Every row that switches tabs also closes the drawer.
        assertTrue(!main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        clickDrawerRow(main, 4);
        // Row 4 starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        clickDrawerRow(main, 5);
        // Row 5 first shows an interstitial; the store link opens only after the ad is dismissed
        // and the looper idles.
        waitFor(() -> shownAd() != null);
        shownAd().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.real.rewards.app.org", shadowOf(main).getNextStartedActivity().getDataString());
        clickDrawerRow(main, 6);
        // The mail intent also comes wrapped in a chooser, so the mailto data is read from
        // EXTRA_INTENT.
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@rewards-app.example", email.getDataString());
        clickDrawerRow(main, 7);
        assertEquals(OfferActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickDrawerRow(main, 8);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://www.youtube.com/channel/"));
        clickDrawerRow(main, 9);
        // The last row logs out: the token and user id are cleared to empty strings, the screen
        // finishes, and the login screen starts.
        assertEquals("", new PrefStore(app).getString("token"));
        assertEquals("", new PrefStore(app).getString("user_id"));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyThirdStartShowsTheInterstitial() {
        ActivityController<MainActivity> controller = loggedInMain();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first start shows no ad.
        assertNull(shownAd());
        controller.stop().start();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the second start, the saved launch count is 2 and still no ad shows.
        assertEquals(2, new PrefStore(app).getInt(AppUtils.launchCountKey));
        assertNull(shownAd());
        controller.stop().start();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The third start resets the count to 0 and shows the interstitial, whose message names
        // the ad unit id.
        assertEquals(0, new PrefStore(app).getInt(AppUtils.launchCountKey));
        assertEquals("Test ad: ca-app-pub-3940256099942544/8691691433",
                ((TextView) shownAd().findViewById(android.R.id.message)).getText().toString());
    }
}
