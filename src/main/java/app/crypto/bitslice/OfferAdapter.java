/*
 * Shows Offer objects in a RecyclerView. Rows come from row_offer, Holder caches their three text
 * views, and each bind fills those views from the offer at that position and sets a click listener
 * that opens the offer's link.
 */
package app.crypto.bitslice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.real.rewards.app.org.R;

import java.util.List;

/**
 * Offer rows: title, detail and amount; a tap opens the offer's link.
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.Holder> {
    private final Activity activity;
    private final List<Offer> offers;

    public OfferAdapter(Activity activity, List<Offer> offers) {
        this.activity = activity;
        this.offers = offers;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.row_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so the click listener captures this row's offer. A recycled row gets a
        // new listener on its next bind, replacing the earlier one.
        final Offer offer = offers.get(position);
        holder.title.setText(offer.title);
        holder.detail.setText(offer.detail);
        holder.amount.setText(offer.amount);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is passed as given to an ACTION_VIEW intent, so its scheme decides
                // which app opens it; for example, an http link opens in a browser.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, detail, amount;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_offer_title);
            detail = view.findViewById(R.id.txt_offer_detail);
            amount = view.findViewById(R.id.txt_offer_amount);
        }
    }
}
