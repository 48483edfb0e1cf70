package app.dialog;

/**
 * bottomSheetAttrs and cardAttrs hold the same three values, and switchAttrs is spinnerAttrs with
 * one more at the end. Each is a separate array, so changing one doesn't change another.
 */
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
        baseAttrs = new int[]{2130968685};
        bottomSheetAttrs = new int[]{2130968685, 2130969523, 2130969542};
        cardAttrs = new int[]{2130968685, 2130969523, 2130969542};
        spinnerAttrs = new int[]{2130968962, 2130969322, 2130969338, 2130969530};
        switchAttrs = new int[]{2130968962, 2130969322, 2130969338, 2130969530, 2130969779};
        groupAttrs = new int[]{16842754, 16843087, 2130969468};
        sliderAttrs = new int[]{2130969328, 2130969343};
        tabAttrs = new int[]{2130969271, 2130969272, 2130969392, 2130969393};
    }
}
