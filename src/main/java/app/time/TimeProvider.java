package app.time;

import android.content.Context;

import app.config.DateAndTimeSettings;
import app.prefs.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Gives the repositories the date and time settings that decide where a logical day starts.
 * The settings are looked up on first use.
 */
public final class TimeProvider {
    public final Lazy<DateAndTimeSettings> settings;

    public TimeProvider(Context context) {
        this.settings = LazyKt.lazy(() -> ServiceLocator.get(context, DateAndTimeSettings.class));
    }
}
