package app.di;

/**
 * Holds styleable attribute ids.
 */
public abstract class AttrIds {
    final public static int[] styleableIds;

    static {
        // The reference is final, but the elements can still be changed. Their position in the
        // array is each attribute's index.
        styleableIds = new int[] {2130968859, 2130969251, 2130969252, 2130969728};
    }
}
