package app.ads;

import android.database.Cursor;

/**
 * Companion-style holder (one instance per kind) that also closes database cursors.
 */
public final class CursorHelper {

    public final int kind;

    public CursorHelper(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * Closes the cursor if there is one, as {@link io.IoUtils#closeQuietly} closes any stream.
     */
    public static void closeQuietly(Cursor cursor) {
        io.IoUtils.closeQuietly(cursor);
    }
}
