/*
 * Tests ImpressionActivity's two daily ad tasks reached from the Home rows: task 1 asks for a
 * click on the ad and 30 seconds on it, task 2 for an install. Each test presets today's
 * impression count in PrefStore and opens the task, which shows an interstitial at once.
 * Dismissing an ad counts an impression; the 25th counts only with a visit. Completing the task
 * stores a click count and a done flag before the server is asked for the 0.25-coin reward.
 */
package com.brasazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.PrefStore;

import com.real.rewards.app.org.R;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ImpressionTasksTest extends AppTestBase {
    private final String today = LocalDate.now().toString();
    private PrefStore prefs;
    private MainActivity main;

    /** Logs in, sets the task's impressions so far, and opens the task from its Home row. */
    private ActivityController<ImpressionActivity> openTask(int row, int impressions) {
        main = loggedInMain().get();
        prefs = new PrefStore(app);
        // Waiting for a non-empty adUnitIdOverride means the app has set the id its ads load with,
        // so the task's interstitial uses that id.
        waitFor(() -> today.equals(prefs.getString("date")) && !AppUtils.adUnitIdOverride.isEmpty());
        // The count is written before the row is clicked, so the task reads it when it starts.
        // Keys are task, the row, today's date and count joined together.
        prefs.setInt("task" + row + today + "count", impressions);
        main.findViewById(row == 1 ? R.id.lin_task1 : R.id.lin_task2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ImpressionActivity> controller = Robolectric.buildActivity(ImpressionActivity.class, intent).setup();
        waitFor(() -> shownAd() != null);
        return controller;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Presses the ad dialog's positive button, which is how these tests follow the ad away from
     * the app.
     */
    private static void visitAd() {
        ((AlertDialog) shownAd()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closingAnAdCountsOneImpressionThenTheButtonComesBack() {
        ImpressionActivity task = openTask(1, 0).get();
        assertEquals("(0/25)", text(task.binding.impressionCountText));
        assertEquals("(0/1)", text(task.binding.clickCountText));
        assertEquals("Click", text(task.binding.actionLabel));
        // The ad dialog's message names the ad unit id the ad was loaded with.
        assertEquals("Test ad: ca-app-pub-3940256099942544/8691691433", dialogMessage());
        shownAd().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(1/25)", text(task.binding.impressionCountText));
        assertEquals(1, prefs.getInt("task1" + today + "count"));
        // Three seconds later the countdown reads 2 and the action button is back. Pressing it
        // brings up another ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2", text(task.binding.countdownText));
        assertEquals(View.VISIBLE, task.binding.actionButton.getVisibility());
        task.binding.actionButton.performClick();
        waitFor(() -> shownAd() != null);
    }

    @Test
    public void theClickTaskRewardsAfterThirtySecondsOnTheAdAndOffersARetryWhenTheServerIsDown() throws Exception {
        ImpressionActivity task = openTask(1, 24).get();
        assertEquals("To earn 100 coin, click on the ad and wait for 30 seconds", ShadowToast.getTextOfLatestToast());
        visitAd();
        assertEquals(25, prefs.getInt("task1" + today + "count"));
        server.stop();
        // With the server down, 32 seconds on the ad pass the 30-second mark. The click count and
        // done flag are stored locally even though the reward request fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals("(1/1)", text(task.binding.clickCountText));
        assertEquals(1, prefs.getInt("1" + today + "count"));
        assertTrue(prefs.getBoolean("task1" + today));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog failure = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Retry", failure.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        server.start();
        failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Task Bonus: 0.25 coins added".equals(ShadowToast.getTextOfLatestToast()));
        String balance = AppUtils.decrypt(call(1798, "", prefs.getString("token")));
        assertTrue(balance, balance.contains("\"data\":\"0.25\""));
        Intent last = null;
        // Drains the queue of started intents; the last one must lead back to MainActivity.
        for (Intent next; (next = shadowOf(task).getNextStartedActivity()) != null; ) {
            last = next;
        }
        assertEquals(MainActivity.class.getName(), last.getComponent().getClassName());
    }

    @Test
    public void theTwentyFifthImpressionCountsOnlyAfterTheClickAndNoneCountPastIt() {
        ImpressionActivity task = openTask(1, 24).get();
        shownAd().dismiss();
        // Dismissing the ad without a visit leaves the count at 24, because the 25th impression
        // needs the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, prefs.getInt("task1" + today + "count"));
        prefs.setInt("task1" + today + "count", 25);
        task.binding.actionButton.performClick();
        waitFor(() -> shownAd() != null);
        shownAd().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // At 25, another dismissed ad adds nothing, so the count stops there.
        assertEquals(25, prefs.getInt("task1" + today + "count"));
    }

    @Test
    public void theInstallTaskCountsAndRewardsOnReturnOnlyOnceTheDayCounterAdvanced() {
        ActivityController<ImpressionActivity> controller = openTask(2, 24);
        ImpressionActivity task = controller.get();
        assertEquals("Install", text(task.binding.actionLabel));
        visitAd();
        // Returning while the noted day counter still equals the current one counts nothing.
        controller.pause().resume();
        assertEquals(24, prefs.getInt("task2" + today + "count"));
        assertEquals(0, prefs.getInt("2" + today + "count"));
        // adCounter holds the AppUtils.getDayCounter value noted at the visit.
        assertEquals(AppUtils.getDayCounter(app), task.adCounter);
        // A day passes while away: the counter noted on the visit is now one behind.
        task.adCounter--;
        controller.pause().resume();
        assertEquals(25, prefs.getInt("task2" + today + "count"));
        assertEquals(1, prefs.getInt("2" + today + "count"));
        assertTrue(prefs.getBoolean("task2" + today));
        // The task finishes itself once it has rewarded, and the balance then holds 0.25.
        waitFor(task::isFinishing);
        String balance = AppUtils.decrypt(call(1798, "", prefs.getString("token")));
        assertTrue(balance, balance.contains("\"data\":\"0.25\""));
    }

    @Test
    public void resumingWithNoNetworkAsksToConnect() {
        ActivityController<ImpressionActivity> controller = openTask(1, 0);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the check on resume show the connect dialog, and the task
        // stays open.
        shadowOf(manager).setActiveNetworkInfo(null);
        controller.pause().resume();
        assertEquals("Please connect to the Internet", dialogMessage());
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Error !!!", text(title));
        assertFalse(controller.get().isFinishing());
    }
}
