/*
 * Keeps four integer attribute ids in one static array, filled once at class load.
 */
package app.di;

/**
 * Holds styleable attribute ids.
 */
public abstract class AttrIds {
    final public static int[] styleableIds;

    static {
        styleableIds = new int[] {2130772251, 2130772643, 2130772644, 2130773120};
    }
}
