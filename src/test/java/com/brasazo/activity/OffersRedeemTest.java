/*
 * Robolectric tests of the offers list, the redeem form and the redeem history, each run against
 * the local test server. The offer tests read rows from the server's offers file and also check a
 * file whose one offer lacks a field. The redeem tests open the form from the wallet page of a
 * logged-in main screen. They check each validation toast, then send real requests that change the
 * server-side balance and the history. Where the app shows nothing, a direct server call first
 * confirms what the server returned, so an empty list is traced to the app and not to the server.
 */
package com.brasazo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.crypto.bitslice.AppUtils;
import app.crypto.bitslice.PrefStore;

import com.real.rewards.app.org.R;
import com.real.rewards.server.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OffersRedeemTest extends AppTestBase {

    private static String rowText(RecyclerView list, int position, int id) {
        // Robolectric draws nothing, so the list is measured and laid out by hand at 1000×4000 to
        // make it bind view holders; rows past that height would still come back null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void offersListTheServersDataFileAndATapOpensTheLink() {
        loggedInMain();
        OfferActivity offers = Robolectric.setupActivity(OfferActivity.class);
        waitFor(() -> offers.binding.offersList.getAdapter() != null);
        RecyclerView list = offers.binding.offersList;
        // The server's offers file holds three offers, and the one at position 1 is checked field
        // by field below.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Complete a short survey", rowText(list, 1, R.id.txt_offer_title));
        assertEquals("Answer 10 quick questions about shopping.", rowText(list, 1, R.id.txt_offer_detail));
        assertEquals("25", rowText(list, 1, R.id.txt_offer_amount));
        // Tapping a row opens its link as an ACTION_VIEW intent.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent link = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/offer2", link.getDataString());
    }

    @Test
    public void anOfferMissingAFieldLeavesTheListEmpty() throws Exception {
        // The running server is stopped so a new one can serve a custom offers file on the same
        // port, 8765.
        server.stop();
        Path file = Files.createTempFile("offers", ".json");
        // The single offer has id, title, detail, link, amount and created_date but no image
        // field.
        Files.write(file, "[{\"id\":\"1\",\"title\":\"No image\",\"detail\":\"d\",\"link\":\"l\",\"amount\":\"1\",\"created_date\":\"c\"}]".getBytes());
        server = new StandInServer(8765, file).start();
        loggedInMain();
        OfferActivity offers = Robolectric.setupActivity(OfferActivity.class);
        // Calling the server directly shows it does serve the offer, so the null adapter below
        // comes from the app rejecting the data.
        String reply = call(1996, "", new PrefStore(app).getString("token"));
        assertTrue(reply, reply.contains("No image"));
        // Idling lets the activity handle its own reply before the adapter is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(offers.binding.offersList.getAdapter());
    }

    private RedeemActivity openRedeem() {
        MainActivity main = loggedInMain().get();
        // The redeem button lives on the wallet page (index 2), so the pager is moved there before
        // the button is looked up.
        main.binding.viewPager.setCurrentItem(2);
        main.findViewById(R.id.btn_redeem).performClick();
        return started(main, RedeemActivity.class);
    }

    @Test
    public void redeemFormShowsEachMissingFieldsMessageAndSwitchesTheHint() {
        RedeemActivity redeem = openRedeem();
        // With every field empty, the first message asks for the number.
        redeem.binding.submitButton.performClick();
        assertEquals("Please enter number.", ShadowToast.getTextOfLatestToast());
        // Checking the toggle switches the form to the email method and changes the hint and the
        // message for a missing entry.
        redeem.binding.methodToggle.setChecked(true);
        assertEquals("Enter paypal Email id", redeem.binding.numberInput.getHint().toString());
        redeem.binding.submitButton.performClick();
        assertEquals("Please enter email id.", ShadowToast.getTextOfLatestToast());
        // Checking the number radio switches the hint back to a phone number.
        redeem.binding.numberRadio.setChecked(true);
        assertEquals("Enter paytm number", redeem.binding.numberInput.getHint().toString());
        redeem.binding.numberInput.setText("9876543210");
        redeem.binding.submitButton.performClick();
        // With a number but no amount, the message asks for the amount under the text "Please
        // enter redeem number."
        assertEquals("Please enter redeem number.", ShadowToast.getTextOfLatestToast());
        redeem.binding.cancelButton.performClick();
        assertTrue(redeem.isFinishing());
    }

    private void submit(RedeemActivity redeem, String amount, String message) {
        redeem.binding.amountInput.setText(amount);
        redeem.binding.submitButton.performClick();
        // The outcome arrives from the server as a dialog, so the message is polled.
        waitFor(() -> message.equals(dialogMessage()));
    }

    @Test
    public void redeemDeductsWhenTheBalanceCoversItAndTheHistoryListsIt() {
        RedeemActivity redeem = openRedeem();
        String token = new PrefStore(app).getString("token");
        RedeemHistoryActivity empty = Robolectric.setupActivity(RedeemHistoryActivity.class);
        // Before any redeem the server reports an empty data array, so the null adapter checked
        // below is what an empty history gives.
        String none = AppUtils.decrypt(call(1898, "", token));
        assertTrue(none, none.contains("\"data\":[]"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(empty.binding.historyList.getAdapter());

        // A credit of 5 sets up the two redeems that follow.
        call(1498, AppUtils.encrypt("title=Test::amount=5::hax=1"), token);
        redeem.binding.numberInput.setText("someone@example.com");
        redeem.binding.methodToggle.setChecked(true);
        // 3 coins out of 5 succeeds, leaving 2, so the request for 10 is refused.
        submit(redeem, "3", "Redeem request of 3 coins sent");
        submit(redeem, "10", "Not enough coins");
        // The server's balance confirms 5 − 3 = 2.
        assertTrue(AppUtils.decrypt(call(1798, "", token)).contains("\"data\":\"2\""));

        RedeemHistoryActivity history = Robolectric.setupActivity(RedeemHistoryActivity.class);
        waitFor(() -> history.binding.historyList.getAdapter() != null);
        RecyclerView list = history.binding.historyList;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("someone@example.com", rowText(list, 0, R.id.txt_history_number));
        assertEquals("3", rowText(list, 0, R.id.txt_history_amount));
        // The method is recorded as "1" because the toggle chose the email method.
        assertEquals("1", rowText(list, 0, R.id.txt_history_method));
        assertEquals("Pending", rowText(list, 0, R.id.txt_history_status));
        // LocalDate.now() prints as yyyy-MM-dd, so the stored date must begin with today's date.
        assertTrue(rowText(list, 0, R.id.txt_history_date).startsWith(java.time.LocalDate.now().toString()));
        history.binding.backButton.performClick();
        assertTrue(history.isFinishing());
    }
}
