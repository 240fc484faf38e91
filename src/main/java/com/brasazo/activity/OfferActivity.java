/*
 * Shows the server's offer list. onCreate binds activity_offer, creates prefs and gives the list a
 * vertical layout manager; then loadOffers requests offers with the stored token. On a status "1"
 * reply it builds Offer objects and sets a new OfferAdapter on the list. prefs must exist before
 * loadOffers runs, because the request reads the token from it.
 */
package com.brasazo.activity;

import app.crypto.bitslice.ActivityOfferBinding;
import app.crypto.bitslice.ApiCallback;
import app.crypto.bitslice.ApiClient;
import app.crypto.bitslice.Offer;
import app.crypto.bitslice.OfferAdapter;
import app.crypto.bitslice.PrefStore;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import com.real.rewards.app.org.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes first because the loadOffers callback writes the adapter into
        // binding.offersList.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offer);
        prefs = new PrefStore(this);
        binding.offersList.setLayoutManager(new LinearLayoutManager(this));
        loadOffers();
    }

    PrefStore prefs;
    ActivityOfferBinding binding;
    ArrayList<Offer> offers;
    OfferAdapter offerAdapter;

    /**
     * Request 1996 carries the stored token; failures are ignored and leave the list empty.
     */
    public void loadOffers() {
        new ApiClient().send(OfferActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Unlike the balance call, this response is parsed as plain JSON without
                    // AppUtils.decrypt.
                    JSONObject obj = new JSONObject(response);
                    if (obj.optString("status").equals("1")) {
                        final JSONArray subjectArray = obj.getJSONArray("data");
                        offers = new ArrayList<>();

                        // Each entry must have all seven keys. getString throws on a missing one,
                        // which jumps to the catch and leaves no adapter set, so even entries
                        // already parsed are not shown.
                        for (int i = 0; i < subjectArray.length(); i++) {
                            final JSONObject object = subjectArray.getJSONObject(i);
                            String id = object.getString("id");
                            String title = object.getString("title");
                            String detail = object.getString("detail");
                            String image = object.getString("image");
                            String link = object.getString("link");
                            String amount = object.getString("amount");
                            String date = object.getString("created_date");
                            // The constructor order differs from the read order: image is passed
                            // last, after the date.
                            Offer offer = new Offer(id, title, detail, link, amount, date, image);
                            offers.add(offer);
                        }
                        // A fresh adapter replaces any earlier one, so calling loadOffers again
                        // rebuilds the whole list.
                        offerAdapter = new OfferAdapter(OfferActivity.this, offers);
                        binding.offersList.setAdapter(offerAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String value) {

            }
        }, 1996, "", prefs.getString("token"), false);
    }
}
