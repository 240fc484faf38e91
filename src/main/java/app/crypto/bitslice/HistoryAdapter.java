/*
 * Shows HistoryItem objects in a RecyclerView. Each row is inflated from row_history, Holder looks
 * up its five text views once, and each bind copies the item's strings at that position into them.
 */
package app.crypto.bitslice;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.real.rewards.app.org.R;

import java.util.List;

/**
 * Redeem history rows: number, amount, method, status and date.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    private final Activity activity;
    /**
     * Kept by reference, so changes the caller later makes to this list appear once the adapter is
     * notified of them.
     */
    private final List<HistoryItem> items;

    public HistoryAdapter(Activity activity, List<HistoryItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView adds the row itself while the parent's
        // layout params still apply to it.
        return new Holder(activity.getLayoutInflater().inflate(R.layout.row_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HistoryItem item = items.get(position);
        holder.number.setText(item.number);
        holder.amount.setText(item.amount);
        holder.method.setText(item.method);
        holder.status.setText(item.status);
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caching the views here means findViewById runs once per created row rather than on every
     * bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView number, amount, method, status, date;

        Holder(View view) {
            super(view);
            number = view.findViewById(R.id.txt_history_number);
            amount = view.findViewById(R.id.txt_history_amount);
            method = view.findViewById(R.id.txt_history_method);
            status = view.findViewById(R.id.txt_history_status);
            date = view.findViewById(R.id.txt_history_date);
        }
    }
}
