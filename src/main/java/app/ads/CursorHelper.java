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
     * Closes the cursor if there is one. A failure while closing is ignored, so this can run in a
     * finally block without hiding the error that got there.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            cursor.close();
        } catch (RuntimeException ignored) {
            // nothing more can be done with a cursor that fails to close
        }
    }
}
