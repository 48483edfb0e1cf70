/*
 * Holds eight public int arrays, each filled once in the static initializer when the class is
 * first used; the class declares no methods, so these fields are read directly.
 */
package app.dialog;

public abstract class ThemeAttributes {
    public static final int[] baseAttrs;
    public static final int[] bottomSheetAttrs;
    public static final int[] cardAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] switchAttrs;
    public static final int[] groupAttrs;
    public static final int[] sliderAttrs;
    public static final int[] tabAttrs;

    static {
        // Several arrays overlap: bottomSheetAttrs and cardAttrs hold the same three values, and
        // switchAttrs is spinnerAttrs with one more value appended.
        baseAttrs = new int[]{2130772077};
        bottomSheetAttrs = new int[]{2130772077, 2130772915, 2130772934};
        cardAttrs = new int[]{2130772077, 2130772915, 2130772934};
        spinnerAttrs = new int[]{2130772354, 2130772714, 2130772730, 2130772922};
        switchAttrs = new int[]{2130772354, 2130772714, 2130772730, 2130772922, 2130773171};
        groupAttrs = new int[]{16842754, 16843087, 2130772860};
        sliderAttrs = new int[]{2130772720, 2130772735};
        tabAttrs = new int[]{2130772663, 2130772664, 2130772784, 2130772785};
    }
}
