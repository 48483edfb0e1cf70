package app.defaults;

import app.time.TimeProvider;

/**
 * What a new smoke falls back on: the default values (their context gives the smoking settings,
 * such as the default duration) and the date and time settings that decide the smoke's day.
 */
public final class SmokeDefaults {
    public final DefaultValues defaultValues;
    public final TimeProvider timeProvider;

    public SmokeDefaults(DefaultValues defaultValues, TimeProvider timeProvider) {
        this.defaultValues = defaultValues;
        this.timeProvider = timeProvider;
    }
}
