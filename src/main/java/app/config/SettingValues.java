/*
 * Holds app-wide lazily computed defaults, each backed by a SettingDefault kind and cached after
 * first access.
 */
package app.config;

import androidx.annotation.NonNull;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SettingValues {
    /**
     * Unboxes the cached kind 5 value; the first call triggers the integer resource read.
     */
    public static int getOffsetMinutes() {
        return ((Number) offsetMinutes.getValue()).intValue();
    }

    @NonNull
    public static final Lazy enableSmokeTimer = LazyKt.lazy(SettingDefault.ENABLE_SMOKE_TIMER);

    @NonNull
    public static final Lazy offsetMinutes = LazyKt.lazy(SettingDefault.OFFSET_MINUTES);

    /**
     * pricePerSmoke resolves through PACK_PRICE (kind 6), and packPrice through SMOKE_PRICE (kind
     * 7), which divides pricePerSmoke's value by smokesPerPack.
     */
    @NonNull
    public static final Lazy pricePerSmoke = LazyKt.lazy(SettingDefault.PACK_PRICE);

    @NonNull
    public static final Lazy packPrice = LazyKt.lazy(SettingDefault.SMOKE_PRICE);

    @NonNull
    public static final Lazy smokeDuration = LazyKt.lazy(SettingDefault.SMOKE_DURATION);

    @NonNull
    public static final Lazy smokeDurationMillis = LazyKt.lazy(SettingDefault.SMOKE_DURATION_MILLIS);

    @NonNull
    public static final Lazy smokesPerDayGoal = LazyKt.lazy(SettingDefault.SMOKES_PER_DAY_GOAL);

    @NonNull
    public static final Lazy smokesPerPack = LazyKt.lazy(SettingDefault.SMOKES_PER_PACK);

    @NonNull
    public static final Lazy timeBetweenSmokesGoal = LazyKt.lazy(SettingDefault.TIME_BETWEEN_SMOKES_GOAL);

    /**
     * Read by SettingDefault kind 12, which turns this integer into a Duration.
     */
    @NonNull
    public static final Lazy timeBetweenSmokesGoalMillis = LazyKt.lazy(SettingDefault.TIME_BETWEEN_SMOKES_GOAL_MILLIS);

    @NonNull
    public static final Lazy useSystemNumberFormat = LazyKt.lazy(SettingDefault.USE_SYSTEM_NUMBER_FORMAT);
}
