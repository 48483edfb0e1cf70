/*
 * Wraps one private SharedPreferences file with typed reads and writes and a schema-version check.
 * The constructor calls initialize and opens the file named by getPreferencesName. It then
 * compares the stored version with getVersion and runs onMigrate when that version has grown.
 * Every getter falls back to its default argument and deletes an entry that throws on read. Every
 * put method first passes the value to onPreferenceChanged. Subclasses supply the file name,
 * version and version key, and they may override the hooks.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import logging.LogTagged;

import extensions.SharedPreferencesExtensions;

import failures.KeyedFailure;

import helpers.AndroidHelpers;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

public abstract class PreferenceCache implements LogTagged {
    /**
     * A weak reference does not keep the application context reachable; getContext throws
     * NullPointerException once it has been cleared.
     */
    public final WeakReference<Context> mContextRef;

    /**
     * Guards the migration block in the constructor; no other method here locks on it.
     */
    public final Object mLock;
    public final SharedPreferences      mPrefs;

    public PreferenceCache(Context context) {
        mContextRef = new WeakReference<>(context.getApplicationContext());

        mLock = new Object();

        final Map<String, Object> defaults = new HashMap<>();
        // initialize runs before mPrefs is assigned, so an override must not read or write
        // preferences. Subclass field initializers have not run yet either.
        initialize();

        final SharedPreferences prefs = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
        mPrefs = prefs;

        // -1 marks a file with no stored version, so getVersion should return a non-negative
        // number. A negative stored version is treated as missing and overwritten.
        final int oldVersion = getInt(-1, getVersionKey());
        if (oldVersion >= 0) {
            // With a stored version of 2 and getVersion of 3, onMigrate(2) runs and 3 is then
            // stored. An equal or lower stored version is left untouched, and no migration runs.
            if (getVersion() > oldVersion) {
                final int newVersion = getVersion();
                synchronized (mLock) {
                    try {
                        // onMigrate receives the old version and runs under mLock, with mPrefs
                        // already set.
                        onMigrate(oldVersion);
                    } catch (Exception e) {
                        // A failed migration is only logged. The new version is still written
                        // below, so the same migration is not attempted again.
                        AndroidHelpers.logWarning(this, e, AppValueSource.DATABASE_UPGRADE_ERROR);
                    }

                    putInt(newVersion, getVersionKey(), true);
                }
            }
        } else {
            // On first use of the file, the current version is recorded without migrating.
            putInt(getVersion(), getVersionKey(), true);
        }
    }

    /**
     * Stores the date as its epoch-day count in a long, which getLocalDate reads back. Unlike the
     * instance put methods, this one is static and writes with commit false.
     */
    public static void putLocalDate(PreferenceCache settings, String key, LocalDate value) {
        settings.onPreferenceChanged(value, key);
        SharedPreferencesExtensions.putLong(settings.mPrefs, key, value.toEpochDay(), false);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        try {
            // SharedPreferences throws ClassCastException when the key holds another type. That
            // and any other failure remove the entry and return the caller's default.
            defaultValue = mPrefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            // Delete faulty entry.
            remove(key, true);

            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 4));
        }
        return defaultValue;
    }

    public final Context getContext() {
        return Objects.requireNonNull(mContextRef.get());
    }

    public final Duration getDuration(String key, Duration defaultValue) {
        try {
            // Values are stored in milliseconds, and a missing key returns defaultValue unchanged.
            if (mPrefs.contains(key)) {
                defaultValue = Duration.ofMillis(mPrefs.getLong(key, defaultValue.toMillis()));
            }
        } catch (Exception e) {
            // Delete faulty entry.
            remove(key, true);

            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 4));
        }
        return defaultValue;
    }

    public final IdentifiedValue getEnum(String key, IdentifiedValue defaultValue) {
        try {
            if (mPrefs.contains(key)) {
                // Reads the id written by putEnum. The enum type comes from defaultValue's class,
                // so the default must be non-null and of the wanted type.
                defaultValue = IdentifiedValues.fromId(mPrefs.getInt(key, defaultValue.getId()), defaultValue.getClass());
            }
        } catch (Exception e) {
            // Delete faulty entry.
            remove(key, true);

            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 4));
        }
        return defaultValue;
    }

    public final Instant getInstant(String key, Instant defaultValue) {
        try {
            if (mPrefs.contains(key)) {
                defaultValue = Instant.ofEpochMilli(mPrefs.getLong(key, defaultValue.toEpochMilli()));
            }
        } catch (Exception e) {
            // Delete faulty entry.
            remove(key, true);

            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 4));
        }
        return defaultValue;
    }

    /**
     * The default comes before the key here, unlike in the other getters.
     */
    public final int getInt(int defaultValue, String key) {
        try {
            defaultValue = mPrefs.getInt(key, defaultValue);
        } catch (Exception e) {
            // Delete faulty entry.
            remove(key, true);

            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 4));
        }
        return defaultValue;
    }

    /**
     * Returns null when the key is missing or cannot be read.
     */
    public final LocalDate getLocalDate(String key) {
        try {
            if (mPrefs.contains(key)) {
                return LocalDate.ofEpochDay(mPrefs.getLong(key, 0L));
            }
        } catch (Exception e) {
            // Delete faulty entry.
            remove(key, true);

            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 3));
        }
        return null;
    }

    public Map getDefaultValues() {
        return MapsKt.emptyMap();
    }

    public final String getString(String key, String defaultValue) {
        try {
            String value = mPrefs.getString(key, defaultValue);
            // A null from getString keeps defaultValue as passed.
            if (value != null) {
                defaultValue = value;
            }
        } catch (Exception e) {
            // Delete faulty entry.
            remove(key, true);

            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 4));
        }
        return defaultValue;
    }

    public void initialize() { }

    // Called before each value is written.
    public void onPreferenceChanged(Object value, String key) { }

    /**
     * Receives the previously stored version; an override can move or rename keys, for example
     * with migrateBoolean.
     */
    public void onMigrate(int version) { }

    /**
     * Each put method calls onPreferenceChanged before writing and forwards commit to
     * SharedPreferencesExtensions.save.
     */
    public final void putBoolean(String key, boolean value, boolean commit) {
        onPreferenceChanged(value, key);
        SharedPreferences.Editor editor = mPrefs.edit().putBoolean(key, value);
        SharedPreferencesExtensions.save(editor, commit);
    }

    public final void putFloat(String key, float value, boolean commit) {
        onPreferenceChanged(value, key);
        SharedPreferences.Editor editor = mPrefs.edit().putFloat(key, value);
        SharedPreferencesExtensions.save(editor, commit);
    }

    public final void putEnum(String key, IdentifiedValue value, boolean commit) {
        onPreferenceChanged(value, key);
        int id = value.getId();
        SharedPreferences.Editor editor = mPrefs.edit().putInt(key, id);
        SharedPreferencesExtensions.save(editor, commit);
    }

    /**
     * The value comes before the key here. The constructor uses this method to write the version
     * key, so that write also reaches onPreferenceChanged.
     */
    public final void putInt(int value, String key, boolean commit) {
        onPreferenceChanged(value, key);
        SharedPreferences.Editor editor = mPrefs.edit().putInt(key, value);
        SharedPreferencesExtensions.save(editor, commit);
    }

    /**
     * Deletes without calling onPreferenceChanged; the getters use it to drop entries that fail to
     * read.
     */
    public final void remove(String key, boolean commit) {
        SharedPreferences.Editor editor = mPrefs.edit().remove(key);
        SharedPreferencesExtensions.save(editor, commit);
    }

    // Moves a boolean from oldKey to newKey, unless newKey already holds a value.
    public final void migrateBoolean(String oldKey, String newKey, boolean defaultValue) {
        if (mPrefs.contains(oldKey)) {
            if (!mPrefs.contains(newKey)) {
                boolean value = mPrefs.getBoolean(oldKey, defaultValue);
                SharedPreferences.Editor editor = mPrefs.edit().putBoolean(newKey, value);
                SharedPreferencesExtensions.save(editor, true);
            }
            // oldKey is removed even when newKey already held a value, so the old value is
            // discarded in that case. Both edits are saved with commit true.
            SharedPreferences.Editor editor = mPrefs.edit().remove(oldKey);
            SharedPreferencesExtensions.save(editor, true);
        }
    }

    /**
     * Name of the SharedPreferences file opened in the constructor.
     */
    public abstract String getPreferencesName();

    /**
     * Current schema version, compared with the stored one at construction.
     */
    public abstract int getVersion();

    /**
     * Preference key under which the schema version is stored as an int.
     */
    public abstract String getVersionKey();
}
