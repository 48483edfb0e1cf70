/*
 * Factory tied to the DateAndTimeSettings class that builds a fresh DateAndTimeSettings for the
 * given Context on each create call.
 */
package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.prefs.CacheFactory;
import app.prefs.PreferenceCache;

public final class DateAndTimeSettingsProvider extends CacheFactory {
    public DateAndTimeSettingsProvider() {
        super(DateAndTimeSettings.class);
    }

    @NonNull
    @Override
    public PreferenceCache create(@NonNull Context context) {
        return new DateAndTimeSettings(context);
    }
}
