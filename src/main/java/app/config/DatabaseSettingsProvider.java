/*
 * Factory tied to the DatabaseSettings class that builds a fresh DatabaseSettings for the given
 * Context on each create call.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class DatabaseSettingsProvider extends CacheFactory {
    public DatabaseSettingsProvider() {
        super(DatabaseSettings.class);
    }

    @NonNull
    @Override
    public PreferenceCache create(@NonNull Context context) {
        return new DatabaseSettings(context);
    }
}
