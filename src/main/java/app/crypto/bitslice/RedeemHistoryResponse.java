package app.crypto.bitslice;

import java.util.List;

/**
 * The redeem history reply; its items are the reply's data.
 */
public class RedeemHistoryResponse {
    private List<HistoryItem> data;

    public List<HistoryItem> getItems() {
        return data;
    }
}
