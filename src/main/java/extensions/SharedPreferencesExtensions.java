package extensions;

import android.content.SharedPreferences;

/**
 * Writes to {@link SharedPreferences}, either synchronously (commit) or in the background (apply).
 */
public final class SharedPreferencesExtensions {
    private SharedPreferencesExtensions() {
    }

    /**
     * Saves the edits: {@code commit} writes them to disk before returning, otherwise they are
     * applied in memory at once and written in the background.
     */
    public static void save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value, boolean commit) {
        save(prefs.edit().putBoolean(key, value), commit);
    }

    public static void putInt(SharedPreferences prefs, String key, int value, boolean commit) {
        save(prefs.edit().putInt(key, value), commit);
    }

    public static void putLong(SharedPreferences prefs, String key, long value, boolean commit) {
        save(prefs.edit().putLong(key, value), commit);
    }

    public static void remove(SharedPreferences prefs, String key, boolean commit) {
        save(prefs.edit().remove(key), commit);
    }
}
