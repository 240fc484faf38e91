// Stand-in for the app's minified tab-selection listener (cwn) used by SlidingTabLayout.
package I.III.i.i.i.i.i.I.Ii.I.iIi.IIII.iI.i.iiI.I.Iii.IIIi.i.iII.I.I.I.IIII.III.iii.iii.ii.I.I.i.I.iI.I.I.ii;

public interface cwn {
    // A tab was selected.
    void gN(int position);

    // The already selected tab was selected again.
    void gO(int position);
}
