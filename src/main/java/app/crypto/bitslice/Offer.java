/*
 * Holds an offer's seven strings in final fields, set once by the constructor and read directly by
 * code in this package.
 */
package app.crypto.bitslice;

/**
 * One offer of the server's list.
 */
public class Offer {
    final String id, title, detail, link, amount, date, image;

    public Offer(String id, String title, String detail, String link, String amount, String date, String image) {
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.link = link;
        this.amount = amount;
        this.date = date;
        this.image = image;
    }
}
