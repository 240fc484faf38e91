package app.crypto.bitslice;

/**
 * One redeem request as the server lists it.
 */
public class HistoryItem {
    String number, amount, method, status, date;
}
