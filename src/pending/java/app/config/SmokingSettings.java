package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.LongReadFailure;

import app.summary.SummaryDataSource;

import app.support.ReadFailure;

import collections.MapUtils;

import common.Checks;

import java.time.Duration;

import java.util.Map;

import helpers.AndroidHelpers;

import storage.PreferenceWriter;

import values.ConfigDefault;
import values.LazyValue;

public final class SmokingSettings extends BaseSettings {
    public static final LazyValue enableCravingKey;
    public static final LazyValue enableCravingPref;
    public static final LazyValue enableDurationKey;
    public static final LazyValue enableDurationPref;
    public static final LazyValue enableFeelingKey;
    public static final LazyValue enableFeelingPref;
    public static final LazyValue enableSatisfactionKey;
    public static final LazyValue enableSatisfactionPref;
    public static final LazyValue pricePerPackKey;
    public static final LazyValue pricePerPackPref;
    public static final LazyValue pricePerSmokeKey;
    public static final LazyValue pricePerSmokePref;
    public static final LazyValue smokeDurationKey;
    public static final LazyValue smokeDurationPref;
    public static final LazyValue smokesPerDayGoalKey;
    public static final LazyValue smokesPerPackKey;
    public static final LazyValue smokesPerPackPref;
    public static final LazyValue timeBetweenSmokesGoalKey;

    static {
        LazyValue lazy = new LazyValue(RemoteConfigParam.KEY_ENABLE_CRAVING);
        enableCravingKey = lazy;
        enableCravingPref = new LazyValue(RemoteConfigParam.DEFAULT_ENABLE_CRAVING);
        LazyValue lazy2 = new LazyValue(RemoteConfigParam.KEY_ENABLE_DURATION);
        enableDurationKey = lazy2;
        enableDurationPref = new LazyValue(RemoteConfigParam.DEFAULT_ENABLE_DURATION);
        LazyValue lazy3 = new LazyValue(RemoteConfigParam.KEY_ENABLE_FEELING);
        enableFeelingKey = lazy3;
        enableFeelingPref = new LazyValue(RemoteConfigParam.DEFAULT_ENABLE_FEELING);
        LazyValue lazy4 = new LazyValue(RemoteConfigParam.KEY_ENABLE_SATISFACTION);
        enableSatisfactionKey = lazy4;
        enableSatisfactionPref = new LazyValue(RemoteConfigParam.DEFAULT_ENABLE_SATISFACTION);
        LazyValue lazy5 = new LazyValue(RemoteConfigParam.KEY_PRICE_PER_PACK);
        pricePerPackKey = lazy5;
        pricePerPackPref = new LazyValue(RemoteConfigParam.DEFAULT_PRICE_PER_PACK);
        LazyValue lazy6 = new LazyValue(RemoteConfigParam.KEY_PRICE_PER_SMOKE);
        pricePerSmokeKey = lazy6;
        pricePerSmokePref = new LazyValue(RemoteConfigParam.DEFAULT_PRICE_PER_SMOKE);
        LazyValue lazy7 = new LazyValue(RemoteConfigParam.KEY_SMOKE_DURATION);
        smokeDurationKey = lazy7;
        smokeDurationPref = new LazyValue(RemoteConfigParam.DEFAULT_SMOKE_DURATION);
        LazyValue lazy8 = new LazyValue(RemoteConfigParam.KEY_SMOKES_PER_DAY_GOAL);
        smokesPerDayGoalKey = lazy8;
        LazyValue lazy9 = new LazyValue(RemoteConfigParam.KEY_SMOKES_PER_PACK);
        smokesPerPackKey = lazy9;
        smokesPerPackPref = new LazyValue(RemoteConfigParam.DEFAULT_SMOKES_PER_PACK);
        LazyValue lazy10 = new LazyValue(RemoteConfigParam.KEY_TIME_BETWEEN_SMOKES_GOAL);
        timeBetweenSmokesGoalKey = lazy10;
    }

    public SmokingSettings(Context context) {
        super(context);
    }

    protected SmokingSettings() {
        super(null);
    }

    @Override
    public final String getLogTag() {
        return "SmokingSettings";
    }

    @Override
    public final Map getDefaultValues() {
        // Defaults reflect the currently stored values, falling back to the lazy defaults. The
        // smoke duration key comes from SummaryDataSource, not smokeDurationKey.
        return MapUtils.of(new ConfigDefault((String) enableCravingKey.getValue(), Boolean.valueOf(isEnableCraving())), new ConfigDefault((String) enableDurationKey.getValue(), Boolean.valueOf(isEnableDuration())), new ConfigDefault((String) enableFeelingKey.getValue(), Boolean.valueOf(isEnableFeeling())), new ConfigDefault((String) enableSatisfactionKey.getValue(), Boolean.valueOf(isEnableSatisfaction())), new ConfigDefault((String) pricePerPackKey.getValue(), Float.valueOf(getPricePerPack())), new ConfigDefault((String) pricePerSmokeKey.getValue(), Float.valueOf(getPricePerSmoke())), new ConfigDefault(SummaryDataSource.getSmokeDurationKey(), getSmokeDuration()), new ConfigDefault((String) smokesPerPackKey.getValue(), Long.valueOf(getSmokesPerPack())));
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final String getVersionKey() {
        return "smoking_settings_version";
    }

    public final boolean isEnableCraving() {
        String str = (String) enableCravingKey.getValue();
        Checks.checkNotNullExpressionValue(str, "KEY_ENABLE_CRAVING");
        return getBoolean(str, ((Boolean) enableCravingPref.getValue()).booleanValue());
    }

    public final boolean isEnableDuration() {
        String str = (String) enableDurationKey.getValue();
        Checks.checkNotNullExpressionValue(str, "KEY_ENABLE_DURATION");
        return getBoolean(str, ((Boolean) enableDurationPref.getValue()).booleanValue());
    }

    public final boolean isEnableFeeling() {
        String str = (String) enableFeelingKey.getValue();
        Checks.checkNotNullExpressionValue(str, "KEY_ENABLE_FEELING");
        return getBoolean(str, ((Boolean) enableFeelingPref.getValue()).booleanValue());
    }

    public final boolean isEnableSatisfaction() {
        String str = (String) enableSatisfactionKey.getValue();
        Checks.checkNotNullExpressionValue(str, "KEY_ENABLE_SATISFACTION");
        return getBoolean(str, ((Boolean) enableSatisfactionPref.getValue()).booleanValue());
    }

    public final float getPricePerPack() {
        String str = (String) pricePerPackKey.getValue();
        Checks.checkNotNullExpressionValue(str, "KEY_PRICE_PER_PACK");
        float floatValue = ((Number) pricePerPackPref.getValue()).floatValue();
        // A failed read is logged and the default is kept, so reading the price never throws.
        try {
            floatValue = this.preferences.getFloat(str, floatValue);
        } catch (Exception e) {
            AndroidHelpers.logWarning(this, e, new ReadFailure(str, 1));
        }
        return floatValue;
    }

    public final float getPricePerSmoke() {
        String str = (String) pricePerSmokeKey.getValue();
        Checks.checkNotNullExpressionValue(str, "KEY_PRICE_PER_SMOKE");
        float floatValue = ((Number) pricePerSmokePref.getValue()).floatValue();
        try {
            floatValue = this.preferences.getFloat(str, floatValue);
        } catch (Exception e) {
            AndroidHelpers.logWarning(this, e, new ReadFailure(str, 1));
        }
        return floatValue;
    }

    public final Duration getSmokeDuration() {
        String smokeDurationKey2 = SummaryDataSource.getSmokeDurationKey();
        Checks.checkNotNullExpressionValue(smokeDurationKey2, "KEY_SMOKE_DURATION");
        return getDuration(smokeDurationKey2, (Duration) smokeDurationPref.getValue());
    }

    public final long getSmokesPerPack() {
        String str = (String) smokesPerPackKey.getValue();
        Checks.checkNotNullExpressionValue(str, "KEY_SMOKES_PER_PACK");
        long longValue = ((Number) smokesPerPackPref.getValue()).longValue();
        SharedPreferences preferences = this.preferences;
        // A value stored with another type throws ClassCastException from getLong. That case is
        // migrated below instead of being treated as a plain read failure.
        try {
            longValue = preferences.getLong(str, longValue);
        } catch (ClassCastException e) {
            // stored with another type: read it as int, drop it and store it again as long
            AndroidHelpers.logWarning(this, null, new LongReadFailure(str, longValue));
            // The default, narrowed to int, is passed along with the key. A result of -1 is
            // treated as no value: nothing is written back and the default is returned.
            long migrated = readIntAsLong((int) longValue, str);
            // The old entry is removed even when migration yields nothing, so the next read falls
            // back to the default instead of throwing again.
            removeValue(str, true);
            if (migrated != -1L) {
                // The migrated value is reported as a property before being written as a long.
                checkValue(migrated, str);
                PreferenceWriter.putLong(preferences, str, migrated, false);
            }
            if (migrated != -1L) {
                longValue = migrated;
            }
        } catch (Exception e) {
            // Any other failure is only logged, and the default is returned.
            AndroidHelpers.logWarning(this, e, new ReadFailure(str, 2));
        }
        return longValue;
    }
}
