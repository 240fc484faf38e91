/*
 * Tests the Home tasks on a logged-in MainActivity: daily check-in, rate us, watch video and the
 * spin wheel. Counters live in PrefStore under keys built from today's ISO date, so a test can
 * preset them before it clicks a row. Credits are checked by asking the server for the balance
 * with the stored token. Check-in and spin show an interstitial that the test dismisses before the
 * result appears.
 */
package com.brasazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.PrefStore;
import app.crypto.bitslice.SpinFragment;

import com.real.rewards.app.org.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTasksTest extends AppTestBase {
    private final String today = LocalDate.now().toString();
    private MainActivity main;

    private void openHome() {
        main = loggedInMain().get();
        // Home writes today's date under the date key, so the tests click rows only after that
        // write.
        waitFor(() -> today.equals(new PrefStore(app).getString("date")));
    }

    private String balance() {
        // Request 1798 with the session token returns the balance. The regex keeps the value of
        // the data string field, so a reply holding "data":"0.5" gives 0.5; a reply without that
        // field comes back whole, and the assertion shows it.
        return AppUtils.decrypt(call(1798, "", new PrefStore(app).getString("token"))).replaceAll(".*\"data\":\"([^\"]*)\".*", "$1");
    }

    private void closeAd() {
        waitFor(() -> shownAd() != null);
        shownAd().dismiss();
    }

    @Test
    public void openingHomeStoresTodaysDateAndReadsTodaysCounts() {
        // A preset of 31 for today's watch-video count makes the row refuse with a toast.
        new PrefStore(app).setInt("watchvideo_count" + today, 31);
        openHome();
        assertEquals(today, AppUtils.currentDate);
        main.findViewById(R.id.watch_video).performClick();
        assertEquals("Today Watch Video limit over", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyCheckInCreditsAfterTheAdOrShowsTheFailure() {
        openHome();
        String token = new PrefStore(app).getString("token");
        // With a bad token the server refuses the check-in after the ad closes, and the app shows
        // Invalid token under the title Failure.
        new PrefStore(app).setString("token", "bad");
        main.findViewById(R.id.checkin).performClick();
        closeAd();
        waitFor(() -> "Invalid token".equals(dialogMessage()));
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Failure", title.getText().toString());
        new PrefStore(app).setString("token", token);
        main.findViewById(R.id.checkin).performClick();
        closeAd();
        waitFor(() -> "Daily Check in Bonus: 0.5 coins added".equals(dialogMessage()));
        // A balance of 0.5 after two attempts shows the refused attempt credited nothing.
        assertEquals("0.5", balance());
    }

    @Test
    public void rateUsOpensTheMarketAndCreditsOrSaysThereIsNoMarket() {
        openHome();
        main.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=com.real.rewards.app.org", shadowOf(main).getNextStartedActivity().getDataString());
        waitFor(() -> "Rate us Bonus: 0.2 coins added".equals(dialogMessage()));
        // With checkActivities on, Robolectric fails startActivity for an intent no activity
        // handles, which takes the no-market path. The expected toast text starts with a space.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.rateus).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchVideoCreditsOnceAndCountsToday() {
        openHome();
        main.findViewById(R.id.watch_video).performClick();
        waitFor(() -> "Watch Video Bonus: 0.5 coins added".equals(dialogMessage()));
        // Idling one more second gives a second credit time to arrive. The balance staying at 0.5
        // and the count at 1 show the credit happened once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0.5", balance());
        assertEquals(1, new PrefStore(app).getInt("watchvideo_count" + today));
    }

    private SpinFragment openSpin(int slot) throws Exception {
        main.findViewById(R.id.spin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SpinFragment spin = (SpinFragment) main.getSupportFragmentManager().findFragmentByTag(SpinFragment.class.getName());
        Field random = SpinFragment.class.getDeclaredField("random");
        random.setAccessible(true);
        // Replacing the private random field with a Random whose nextInt always returns the slot
        // fixes where the wheel stops. Only nextInt(int) is overridden.
        random.set(spin, new Random() {
            @Override
            public int nextInt(int bound) {
                return slot;
            }
        });
        // The fragment writes today's date under current_date, and the test spins only after that
        // write.
        waitFor(() -> today.equals(new PrefStore(app).getString("current_date")));
        return spin;
    }

    private TextView spinNow(SpinFragment spin) {
        TextView button = spin.getView().findViewById(R.id.img_spinnow);
        button.performClick();
        button.performClick(); // while the wheel turns: starts no second spin
        closeAd();
        // Five seconds of looper time let the wheel finish turning and its result appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return button;
    }

    @Test
    public void aWinningSpinIsClaimedWithARetryWhenTheServerIsDownAndTheButtonCountsDown() throws Exception {
        openHome();
        SpinFragment spin = openSpin(1);
        TextView button = spinNow(spin);
        TextView amount = ShadowDialog.getLatestDialog().findViewById(R.id.txt_amount);
        assertEquals("3 Coins", amount.getText().toString());
        // Stopping the server makes the claim fail. The same server object is then started again,
        // and the later balance of 3 shows the account survived the restart.
        server.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_claimIt).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog failure = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Retry", failure.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        server.start();
        failure.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Spin Bonus: 3 coins added".equals(dialogMessage()));
        assertEquals("3", balance());
        // After a win, the spin button shows a countdown that starts with 4: and stays disabled.
        assertTrue(button.getText().toString(), button.getText().toString().startsWith("4:"));
        assertFalse(button.isEnabled());
        main.onBackPressed();
        // Back pops the spin fragment instead of finishing MainActivity, and the Home spin row is
        // visible again.
        assertFalse(main.isFinishing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(SpinFragment.class.getName()));
        assertTrue(main.findViewById(R.id.spin).isShown());
        TextView reopened = openSpin(1).getView().findViewById(R.id.img_spinnow);
        // A new fragment instance shows the countdown too, so the countdown outlives the fragment
        // that started it.
        waitFor(() -> reopened.getText().toString().startsWith("4:"));
    }

    @Test
    public void aLosingSlotOpensNoDialog() throws Exception {
        openHome();
        SpinFragment spin = openSpin(5);
        int dialogs = ShadowDialog.getShownDialogs().size();
        spinNow(spin);
        // For slot 5 the only new dialog is the ad. The spin is still counted under the key that
        // is today's date alone.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, new PrefStore(app).getInt(today));
        spin.getView().findViewById(R.id.img_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(SpinFragment.class.getName()));
    }

    @Test
    public void afterTwentySpinsTodaysFreeSpinIsUsed() throws Exception {
        openHome();
        // A spin count of 20 for today blocks the next spin before any ad is shown.
        new PrefStore(app).setInt(today, 20);
        SpinFragment spin = openSpin(1);
        spin.getView().findViewById(R.id.img_spinnow).performClick();
        assertEquals("Today's free spin used", ShadowToast.getTextOfLatestToast());
        assertNull(shownAd());
    }
}
