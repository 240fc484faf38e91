package app.crypto.bitslice;

/**
 * One row of the navigation drawer; the drawer acts by position, so the number is not kept.
 */
public class NavItem {
    private final String title;
    private final int iconRes;

    public NavItem(int number, String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
