/*
 * Factory tied to the LocaleSettings class that builds a fresh LocaleSettings for the given
 * Context on each create call.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class LocaleSettingsProvider extends CacheFactory {
    public LocaleSettingsProvider() {
        super(LocaleSettings.class);
    }

    @NonNull
    @Override
    public PreferenceCache create(@NonNull Context context) {
        return new LocaleSettings(context);
    }
}
