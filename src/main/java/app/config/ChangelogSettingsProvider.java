/*
 * Factory tied to the ChangelogSettings class that builds a fresh ChangelogSettings for the given
 * Context each time create is called.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class ChangelogSettingsProvider extends CacheFactory {
    public ChangelogSettingsProvider() {
        super(ChangelogSettings.class);
    }

    @NonNull
    @Override
    public PreferenceCache create(@NonNull Context context) {
        return new ChangelogSettings(context);
    }
}
