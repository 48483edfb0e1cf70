/*
 * One Function0 class stands for thirty lazy initializers, each constant choosing its value by an
 * integer kind. invoke routes the kind to a typed helper, and each helper switches on the same
 * kind again to pick a resource read, a localized key string, a value derived from SettingValues,
 * or, for kind 29, Firebase Remote Config settings. The constants are handed to LazyKt.lazy, so
 * each result is computed on first access and cached, and that is when
 * ContextHelper.getAppContext() is consulted.
 */
package app.config;

import androidx.annotation.NonNull;

import app.resources.LocalizedStrings;

import app.util2.ContextHelper;

import com.dalrimex.SmokingLog.R;

import app.defaults.PriceDefaults;

import kotlin.jvm.internal.Lambda;

import java.time.Duration;

import kotlin.jvm.functions.Function0;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class SettingDefault extends Lambda implements Function0 {
    /**
     * Kind numbers must match the case labels in invoke and the helpers; a kind listed in no
     * helper case falls into that helper's default branch and returns its value without any error.
     */
    public static final SettingDefault OFFSET_MINUTES_TEXT = new SettingDefault(0);
    public static final SettingDefault SLEEP_DURATION = new SettingDefault(1);
    public static final SettingDefault OFFSET_MINUTES_KEY = new SettingDefault(2);
    public static final SettingDefault SLEEP_DURATION_KEY = new SettingDefault(3);
    public static final SettingDefault ENABLE_SMOKE_TIMER = new SettingDefault(4);
    public static final SettingDefault OFFSET_MINUTES = new SettingDefault(5);
    public static final SettingDefault PACK_PRICE = new SettingDefault(6);
    public static final SettingDefault SMOKE_PRICE = new SettingDefault(7);
    public static final SettingDefault SMOKE_DURATION = new SettingDefault(8);
    public static final SettingDefault SMOKE_DURATION_MILLIS = new SettingDefault(9);
    public static final SettingDefault SMOKES_PER_DAY_GOAL = new SettingDefault(10);
    public static final SettingDefault SMOKES_PER_PACK = new SettingDefault(11);
    public static final SettingDefault TIME_BETWEEN_SMOKES_GOAL = new SettingDefault(12);
    public static final SettingDefault TIME_BETWEEN_SMOKES_GOAL_MILLIS = new SettingDefault(13);
    public static final SettingDefault USE_SYSTEM_NUMBER_FORMAT = new SettingDefault(14);
    public static final SettingDefault USE_SYSTEM_DATE_FORMAT = new SettingDefault(15);
    public static final SettingDefault USE_SYSTEM_NUMBER_FORMAT_SHARED = new SettingDefault(16);
    public static final SettingDefault DATE_FORMAT_KEY = new SettingDefault(17);
    public static final SettingDefault NUMBER_FORMAT_LOCALE_KEY = new SettingDefault(18);
    public static final SettingDefault TIME_FORMAT_KEY = new SettingDefault(19);
    public static final SettingDefault USE_SYSTEM_DATE_FORMAT_KEY = new SettingDefault(20);
    public static final SettingDefault USE_SYSTEM_NUMBER_FORMAT_KEY = new SettingDefault(21);
    public static final SettingDefault ENABLE_SUMMARY_NOTIFICATION = new SettingDefault(22);
    public static final SettingDefault ENABLE_SUMMARY_NOTIFICATION_KEY = new SettingDefault(23);
    public static final SettingDefault SUMMARY_NOTIFICATION_ACTION_KEY = new SettingDefault(24);
    public static final SettingDefault SUMMARY_NOTIFICATION_FIELD_1_KEY = new SettingDefault(25);
    public static final SettingDefault SUMMARY_NOTIFICATION_FIELD_2_KEY = new SettingDefault(26);
    public static final SettingDefault SUMMARY_NOTIFICATION_FIELD_3_KEY = new SettingDefault(27);
    public static final SettingDefault SUMMARY_NOTIFICATION_ICON_KEY = new SettingDefault(28);
    public static final SettingDefault TIMEOUT_CONFIG = new SettingDefault(29);

    // Selects which default value this instance produces.
    public final int kind;

    /**
     * super(0) gives the Kotlin Lambda base an arity of zero, matching the no-argument invoke.
     */
    public SettingDefault(int kind) {
        super(0);
        this.kind = kind;
    }

    /**
     * Kinds map to helpers as follows: strings for 0, 2, 3 and 17 through 28 except 22; durations
     * for 1, 8 and 12; booleans for 4, 14 to 16 and 22; ints for 5, 10 and 13; longs for 9 and 11;
     * floats for 6 and 7. Kind 29 and any other number reach the default branch.
     */
    @NonNull
    @Override
    public Object invoke() {
        return switch (kind) {
            case 0 -> getStringDefault();
            case 1 -> getDurationDefault();
            case 2 -> getStringDefault();
            case 3 -> getStringDefault();
            case 4 -> getBooleanDefault();
            case 5 -> getIntDefault();
            case 6, 7 -> getFloatDefault();
            case 8 -> getDurationDefault();
            case 9 -> getLongDefault();
            case 10 -> getIntDefault();
            case 11 -> getLongDefault();
            case 12 -> getDurationDefault();
            case 13 -> getIntDefault();
            case 14, 15, 16 -> getBooleanDefault();
            case 17 -> getStringDefault();
            case 18 -> getStringDefault();
            case 19 -> getStringDefault();
            case 20 -> getStringDefault();
            case 21 -> getStringDefault();
            case 22 -> getBooleanDefault();
            case 23 -> getStringDefault();
            case 24 -> getStringDefault();
            case 25 -> getStringDefault();
            case 26 -> getStringDefault();
            case 27 -> getStringDefault();
            case 28 -> getStringDefault();
            default -> {
                // Builds a new settings object on each invoke, with a 15 second fetch timeout.
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setFetchTimeoutInSeconds(15L);
                yield builder.build();
            }
        };
    }

    /**
     * Kind 0 is the decimal text of SettingValues.getOffsetMinutes(), which chains to kind 5, so
     * an offset resource of 30 yields "30". The other cases read localized key names, and the
     * default branch serves kind 28.
     */
    @NonNull
    public String getStringDefault() {
        return switch (kind) {
            // String.valueOf writes the int without grouping, so Integer.parseInt in
            // DateAndTimeSettings can read it back.
            case 0 -> String.valueOf(SettingValues.getOffsetMinutes());
            case 2 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_offset_minutes);
            case 3 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_sleep_duration);
            case 17 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_date_format);
            case 18 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_number_format_locale);
            case 19 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_time_format);
            case 20 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_use_system_date_format);
            case 21 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_use_system_number_format);
            case 23 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_enable_summary_notification);
            case 24 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_summary_notification_action);
            case 25 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_summary_notification_field_1);
            case 26 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_summary_notification_field_2);
            case 27 ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_summary_notification_field_3);
            default ->
                    LocalizedStrings.getString(ContextHelper.getAppContext(), R.string.key_summary_notification_icon);
        };
    }

    @NonNull
    public Duration getDurationDefault() {
        return switch (kind) {
            // Resources.getInteger returns an int, which caps this default at Integer.MAX_VALUE
            // milliseconds, about 24.8 days.
            case 1 -> Duration.ofMillis(
                    ContextHelper.getAppContext().getResources().getInteger(R.integer.default_sleep_duration));
            // Kind 8 reuses SettingValues.smokeDurationMillis, itself kind 9, so both share one
            // resource read.
            case 8 -> Duration.ofMillis(((Number) SettingValues.smokeDurationMillis.getValue()).longValue());
            // Kind 12 takes its millisecond count from timeBetweenSmokesGoalMillis, narrowed to int
            // first.
            default ->
                    Duration.ofMillis(((Number) SettingValues.timeBetweenSmokesGoalMillis.getValue()).intValue());
        };
    }

    /**
     * Resource integers are widened to long; kind 9 is the smoke duration resource, and the
     * default branch serves kind 11.
     */
    @NonNull
    public Long getLongDefault() {
        return switch (kind) {
            case 9 -> (long) ContextHelper.getAppContext().getResources().getInteger(R.integer.default_smoke_duration);
            default -> (long) ContextHelper.getAppContext().getResources().getInteger(R.integer.default_smokes_per_pack);
        };
    }

    /**
     * The default branch serves kind 13, which kind 12 in turn converts to a Duration.
     */
    @NonNull
    public Integer getIntDefault() {
        return switch (kind) {
            case 5 -> ContextHelper.getAppContext().getResources().getInteger(R.integer.default_offset_minutes);
            case 10 -> ContextHelper.getAppContext().getResources().getInteger(R.integer.default_smokes_per_day_goal);
            default ->
                    ContextHelper.getAppContext().getResources().getInteger(R.integer.default_time_between_smokes_goal);
        };
    }

    /**
     * Kind 16 reads no resource itself but takes the cached kind 14 value through
     * SettingValues.useSystemNumberFormat; the default branch serves kind 22.
     */
    @NonNull
    public Boolean getBooleanDefault() {
        return switch (kind) {
            case 4 -> ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_enable_smoke_timer);
            case 14 -> ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_use_system_number_format);
            case 15 -> ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_use_system_date_format);
            case 16 -> ((Boolean) SettingValues.useSystemNumberFormat.getValue()).booleanValue();
            default ->
                    ContextHelper.getAppContext().getResources().getBoolean(R.bool.default_enable_summary_notification);
        };
    }

    /**
     * Kind 6 asks PriceDefaults for the pack price; the default branch, kind 7, divides
     * SettingValues.pricePerSmoke (kind 6) by smokesPerPack (kind 11). The long divisor is
     * promoted to float, so 8.0 over 20 gives 0.4, and a zero divisor yields Infinity or NaN
     * instead of throwing.
     */
    @NonNull
    public Float getFloatDefault() {
        return switch (kind) {
            case 6 -> PriceDefaults.getDefaultPackPrice(ContextHelper.getAppContext());
            default ->
                    ((Number) SettingValues.pricePerSmoke.getValue()).floatValue()
                            / ((Number) SettingValues.smokesPerPack.getValue()).longValue();
        };
    }
}
