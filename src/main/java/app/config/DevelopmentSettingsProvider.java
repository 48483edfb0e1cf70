/*
 * Factory tied to the DevelopmentSettings class that builds a fresh DevelopmentSettings for the
 * given Context each time create is called.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class DevelopmentSettingsProvider extends CacheFactory {
    public DevelopmentSettingsProvider() {
        super(DevelopmentSettings.class);
    }

    @NonNull
    @Override
    public PreferenceCache create(@NonNull Context context) {
        return new DevelopmentSettings(context);
    }
}
