/*
 * Factory tied to the ApplicationSettings class that builds a fresh ApplicationSettings for the
 * given Context each time create is called.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class ApplicationSettingsProvider extends CacheFactory {
    public ApplicationSettingsProvider() {
        super(ApplicationSettings.class);
    }

    @NonNull
    @Override
    public PreferenceCache create(@NonNull Context context) {
        return new ApplicationSettings(context);
    }
}
