// Stand-in for the app's minified colour generator (cwi): picks random material colours.
package I.III.i.i.i.i.i.I.Ii.I.iIi.IIII.iI.i.iiI.I.Iii.IIIi.i.iII.I.I.I.IIII.III.iii.iii.ii.I.I.i.I.iI.I.I.ii;

import java.util.Random;

public class cwi {
    public static final cwi bUs = new cwi();

    private static final int[] PALETTE = {
        0xFFE53935, 0xFF8E24AA, 0xFF3949AB, 0xFF00897B, 0xFF7CB342, 0xFFF4511E
    };

    private final Random random = new Random();

    private cwi() {
    }

    public int PZ() {
        return PALETTE[random.nextInt(PALETTE.length)];
    }
}
