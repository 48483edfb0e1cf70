/*
 * Factory tied to the NotificationSettings class that builds a fresh NotificationSettings for the
 * given Context each time create is called.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class NotificationSettingsProvider extends CacheFactory {
    public NotificationSettingsProvider() {
        super(NotificationSettings.class);
    }

    @NonNull
    @Override
    public PreferenceCache create(@NonNull Context context) {
        return new NotificationSettings(context);
    }
}
