package app.config;

import androidx.annotation.NonNull;

import base.Lazy;

/**
 * Holders for default values, each produced by the SettingDefault kind passed to its Lazy.
 */
public abstract class SettingValues {
    public static int getOffsetMinutes() {
        // Unboxes through Number, so any numeric type from the producer is accepted.
        return ((Number) offsetMinutes.getValue()).intValue();
    }

    @NonNull
    public static final Lazy enableSmokeTimer = new Lazy(SettingDefault.ENABLE_SMOKE_TIMER);

    @NonNull
    public static final Lazy offsetMinutes = new Lazy(SettingDefault.OFFSET_MINUTES);

    @NonNull
    public static final Lazy pricePerSmoke = new Lazy(SettingDefault.PACK_PRICE);

    @NonNull
    public static final Lazy packPrice = new Lazy(SettingDefault.SMOKE_PRICE);

    @NonNull
    public static final Lazy smokeDurationMillis = new Lazy(SettingDefault.SMOKE_DURATION);

    @NonNull
    public static final Lazy sleepDurationMillis = new Lazy(SettingDefault.SMOKE_DURATION_MILLIS);

    @NonNull
    public static final Lazy smokesPerDayGoal = new Lazy(SettingDefault.SMOKES_PER_DAY_GOAL);

    @NonNull
    public static final Lazy smokesPerPack = new Lazy(SettingDefault.SMOKES_PER_PACK);

    @NonNull
    public static final Lazy timeBetweenSmokesGoal = new Lazy(SettingDefault.TIME_BETWEEN_SMOKES_GOAL);

    @NonNull
    public static final Lazy numberFormatEnabled = new Lazy(SettingDefault.TIME_BETWEEN_SMOKES_GOAL_MILLIS);

    @NonNull
    public static final Lazy useSystemNumberFormat = new Lazy(SettingDefault.USE_SYSTEM_NUMBER_FORMAT);
}
