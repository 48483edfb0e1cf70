/*
 * Reads and writes the smoking-related preferences. Each value has a lazily resolved localized key
 * and a lazily resolved default, both built from RemoteConfigParam constants, and each getter
 * reads the stored value with that default as its fallback. The float and long reads catch
 * failures and fall back to the default, and a smokes-per-pack value stored as an int is rewritten
 * as a long. getDefaultValues gathers eight current values into one map. The nested Lifecycle
 * copies six values into state flows and live data and refreshes one of them when its key is
 * reported changed.
 */
package app.config;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.LongReadFailure;

import failures.KeyedFailure;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.time.Duration;

import java.util.Map;

import helpers.AndroidHelpers;

import extensions.SharedPreferencesExtensions;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.dalrimex.settings.Settings;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import app.util2.ContextHelper;

public final class SmokingSettings extends BaseSettings {
    /**
     * Each Lazy runs its RemoteConfigParam once, on the first getValue, and then returns the same
     * result. Keys and defaults therefore stay fixed for the life of the process after the first
     * read.
     */
    public static final Lazy enableCravingKey;
    public static final Lazy enableCravingPref;
    public static final Lazy enableDurationKey;
    public static final Lazy enableDurationPref;
    public static final Lazy enableFeelingKey;
    public static final Lazy enableFeelingPref;
    public static final Lazy enableSatisfactionKey;
    public static final Lazy enableSatisfactionPref;
    public static final Lazy pricePerPackKey;
    public static final Lazy pricePerPackPref;
    public static final Lazy pricePerSmokeKey;
    public static final Lazy pricePerSmokePref;
    public static final Lazy smokeDurationKey;
    public static final Lazy smokeDurationPref;
    public static final Lazy smokesPerDayGoalKey;
    public static final Lazy smokesPerPackKey;
    public static final Lazy smokesPerPackPref;
    public static final Lazy timeBetweenSmokesGoalKey;

    static {
        // Keys come from RemoteConfigParam kinds 10 to 19 and defaults from kinds 2 to 9; nothing
        // is evaluated here, only wrapped.
        enableCravingKey = LazyKt.lazy(RemoteConfigParam.KEY_ENABLE_CRAVING);
        enableCravingPref = LazyKt.lazy(RemoteConfigParam.DEFAULT_ENABLE_CRAVING);
        enableDurationKey = LazyKt.lazy(RemoteConfigParam.KEY_ENABLE_DURATION);
        enableDurationPref = LazyKt.lazy(RemoteConfigParam.DEFAULT_ENABLE_DURATION);
        enableFeelingKey = LazyKt.lazy(RemoteConfigParam.KEY_ENABLE_FEELING);
        enableFeelingPref = LazyKt.lazy(RemoteConfigParam.DEFAULT_ENABLE_FEELING);
        enableSatisfactionKey = LazyKt.lazy(RemoteConfigParam.KEY_ENABLE_SATISFACTION);
        enableSatisfactionPref = LazyKt.lazy(RemoteConfigParam.DEFAULT_ENABLE_SATISFACTION);
        pricePerPackKey = LazyKt.lazy(RemoteConfigParam.KEY_PRICE_PER_PACK);
        pricePerPackPref = LazyKt.lazy(RemoteConfigParam.DEFAULT_PRICE_PER_PACK);
        pricePerSmokeKey = LazyKt.lazy(RemoteConfigParam.KEY_PRICE_PER_SMOKE);
        pricePerSmokePref = LazyKt.lazy(RemoteConfigParam.DEFAULT_PRICE_PER_SMOKE);
        smokeDurationKey = LazyKt.lazy(RemoteConfigParam.KEY_SMOKE_DURATION);
        smokeDurationPref = LazyKt.lazy(RemoteConfigParam.DEFAULT_SMOKE_DURATION);
        smokesPerDayGoalKey = LazyKt.lazy(RemoteConfigParam.KEY_SMOKES_PER_DAY_GOAL);
        smokesPerPackKey = LazyKt.lazy(RemoteConfigParam.KEY_SMOKES_PER_PACK);
        smokesPerPackPref = LazyKt.lazy(RemoteConfigParam.DEFAULT_SMOKES_PER_PACK);
        timeBetweenSmokesGoalKey = LazyKt.lazy(RemoteConfigParam.KEY_TIME_BETWEEN_SMOKES_GOAL);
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

    /**
     * Reading all eight values runs each getter's fallback and, for smokes per pack, its
     * int-to-long rewrite. The goal keys and the night-mode key are not in the map.
     */
    @Override
    public final Map getDefaultValues() {
        // Defaults reflect the currently stored values, falling back to the lazy defaults.
        return MapsKt.mapOf(new Pair((String) enableCravingKey.getValue(), Boolean.valueOf(isEnableCraving())), new Pair((String) enableDurationKey.getValue(), Boolean.valueOf(isEnableDuration())), new Pair((String) enableFeelingKey.getValue(), Boolean.valueOf(isEnableFeeling())), new Pair((String) enableSatisfactionKey.getValue(), Boolean.valueOf(isEnableSatisfaction())), new Pair((String) pricePerPackKey.getValue(), Float.valueOf(getPricePerPack())), new Pair((String) pricePerSmokeKey.getValue(), Float.valueOf(getPricePerSmoke())), new Pair((String) smokeDurationKey.getValue(), getSmokeDuration()), new Pair((String) smokesPerPackKey.getValue(), Long.valueOf(getSmokesPerPack())));
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final String getVersionKey() {
        return "smoking_settings_version";
    }

    /**
     * The null check throws if the localized key resolved to null, before any preference is read;
     * getBoolean gets the resource-backed default as its fallback.
     */
    public final boolean isEnableCraving() {
        String key = (String) enableCravingKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_ENABLE_CRAVING");
        return getBoolean(key, ((Boolean) enableCravingPref.getValue()).booleanValue());
    }

    public final boolean isEnableDuration() {
        String key = (String) enableDurationKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_ENABLE_DURATION");
        return getBoolean(key, ((Boolean) enableDurationPref.getValue()).booleanValue());
    }

    public final boolean isEnableFeeling() {
        String key = (String) enableFeelingKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_ENABLE_FEELING");
        return getBoolean(key, ((Boolean) enableFeelingPref.getValue()).booleanValue());
    }

    public final boolean isEnableSatisfaction() {
        String key = (String) enableSatisfactionKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_ENABLE_SATISFACTION");
        return getBoolean(key, ((Boolean) enableSatisfactionPref.getValue()).booleanValue());
    }

    /**
     * Reads straight from mPrefs. Any exception, such as the ClassCastException SharedPreferences
     * throws when the key holds another type, is logged with KeyedFailure(key, 1), and the default
     * from pricePerPackPref is returned.
     */
    public final float getPricePerPack() {
        String key = (String) pricePerPackKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_PRICE_PER_PACK");
        float floatValue = ((Number) pricePerPackPref.getValue()).floatValue();
        try {
            floatValue = this.mPrefs.getFloat(key, floatValue);
        } catch (Exception e) {
            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 1));
        }
        return floatValue;
    }

    /**
     * Uses the same fallback as getPricePerPack with the per-smoke key and default; failures are
     * logged with the same KeyedFailure code 1.
     */
    public final float getPricePerSmoke() {
        String key = (String) pricePerSmokeKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_PRICE_PER_SMOKE");
        float floatValue = ((Number) pricePerSmokePref.getValue()).floatValue();
        try {
            floatValue = this.mPrefs.getFloat(key, floatValue);
        } catch (Exception e) {
            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 1));
        }
        return floatValue;
    }

    /**
     * getDuration in the base class reads the key, with the Duration default from
     * RemoteConfigParam kind 9.
     */
    public final Duration getSmokeDuration() {
        String key = (String) smokeDurationKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_SMOKE_DURATION");
        return getDuration(key, (Duration) smokeDurationPref.getValue());
    }

    /**
     * The default is read first, so every path, including failures, can return it.
     */
    public final long getSmokesPerPack() {
        String key = (String) smokesPerPackKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "KEY_SMOKES_PER_PACK");
        long longValue = ((Number) smokesPerPackPref.getValue()).longValue();
        SharedPreferences preferences = this.mPrefs;
        try {
            longValue = preferences.getLong(key, longValue);
        } catch (ClassCastException e) {
            // stored with another type: read it as int, drop it and store it again as long
            AndroidHelpers.logWarning(this, null, new LongReadFailure(key, longValue));
            // The default, cast to int, is the fallback for the int read. A result of -1 means
            // nothing is written back and the default is returned. For example, a stored int 20
            // with default 20 gives migrated 20, which is reported, stored as 20L and returned.
            long migrated = getInt((int) longValue, key);
            // Removed before the check, so even when migration yields -1 the mismatched entry is
            // gone and the next read takes the default path without a ClassCastException.
            remove(key, true);
            if (migrated != -1L) {
                // Reports the new value to analytics through BaseSettings before the long is
                // written.
                onPreferenceChanged(migrated, key);
                SharedPreferencesExtensions.putLong(preferences, key, migrated, false);
            }
            if (migrated != -1L) {
                longValue = migrated;
            }
        } catch (Exception e) {
            // Any other failure is logged with KeyedFailure(key, 2), and only the default is
            // returned, without migration.
            AndroidHelpers.logWarning(this, e, new KeyedFailure(key, 2));
        }
        return longValue;
    }

    /**
     * Mirrors {@link SmokingSettings} into flows and live data so that views follow changes.
     */
    public static final class Lifecycle extends Settings.SettingsLifecycle<SmokingSettings> {

        /**
         * Field initializers run after the super constructor has stored settings, so each flow
         * starts from the value read when the Lifecycle is built.
         */
        public final MutableStateFlow<Boolean> enableCravingFlow = StateFlowKt.MutableStateFlow(((SmokingSettings) settings).isEnableCraving());

        public final MutableStateFlow<Boolean> enableDurationFlow = StateFlowKt.MutableStateFlow(((SmokingSettings) settings).isEnableDuration());

        public final MutableStateFlow<Boolean> enableFeelingFlow = StateFlowKt.MutableStateFlow(((SmokingSettings) settings).isEnableFeeling());

        public final MutableStateFlow<Boolean> enableSatisfactionFlow = StateFlowKt.MutableStateFlow(((SmokingSettings) settings).isEnableSatisfaction());

        /**
         * Only six values are mirrored; price per pack, smokes per pack and the two goal keys
         * reach no flow.
         */
        public final MutableStateFlow<Float> pricePerSmokeFlow = StateFlowKt.MutableStateFlow(((SmokingSettings) settings).getPricePerSmoke());

        public final MutableStateFlow<Duration> smokeDurationFlow = StateFlowKt.MutableStateFlow(((SmokingSettings) settings).getSmokeDuration());

        /**
         * Live data value that updates automatically when {@link #enableCravingFlow} updates.
         */
        public final LiveData<Boolean> enableCravingLive = FlowLiveDataConversions.asLiveData(enableCravingFlow);

        /**
         * Live data value that updates automatically when {@link #enableDurationFlow} updates.
         */
        public final LiveData<Boolean> enableDurationLive = FlowLiveDataConversions.asLiveData(enableDurationFlow);

        /**
         * Live data value that updates automatically when {@link #enableFeelingFlow} updates.
         */
        public final LiveData<Boolean> enableFeelingLive = FlowLiveDataConversions.asLiveData(enableFeelingFlow);

        /**
         * Live data value that updates automatically when {@link #enableSatisfactionFlow} updates.
         */
        public final LiveData<Boolean> enableSatisfactionLive = FlowLiveDataConversions.asLiveData(enableSatisfactionFlow);

        /**
         * Live data value that updates automatically when {@link #pricePerSmokeFlow} updates.
         */
        public final LiveData<Float> pricePerSmokeLive = FlowLiveDataConversions.asLiveData(pricePerSmokeFlow);

        /**
         * Live data value that updates automatically when {@link #smokeDurationFlow} updates.
         */
        public final LiveData<Duration> smokeDurationLive = FlowLiveDataConversions.asLiveData(smokeDurationFlow);

        /**
         * Uses the SmokingSettings instance that ServiceLocator returns for the app context, not
         * for the owner's context; the owner goes to the base class.
         */
        public Lifecycle(final LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner, ServiceLocator.get(ContextHelper.getAppContext(), SmokingSettings.class));
        }

        /**
         * Compares key with each lazy key in turn and re-reads only the first match; unknown keys
         * are ignored. MutableStateFlow drops a value equal to its current one, so live data
         * observers see only real changes. The cast throws ClassCastException if another cache
         * type is passed.
         */
        @Override
        public void onSettingChanged(final PreferenceCache preferences, final String key) {
            final SmokingSettings smokingSettings = (SmokingSettings) preferences;

            if (Intrinsics.areEqual(key, SmokingSettings.enableCravingKey.getValue())) {
                enableCravingFlow.setValue(smokingSettings.isEnableCraving());
            } else if (Intrinsics.areEqual(key, SmokingSettings.enableDurationKey.getValue())) {
                enableDurationFlow.setValue(smokingSettings.isEnableDuration());
            } else if (Intrinsics.areEqual(key, SmokingSettings.enableFeelingKey.getValue())) {
                enableFeelingFlow.setValue(smokingSettings.isEnableFeeling());
            } else if (Intrinsics.areEqual(key, SmokingSettings.enableSatisfactionKey.getValue())) {
                enableSatisfactionFlow.setValue(smokingSettings.isEnableSatisfaction());
            } else if (Intrinsics.areEqual(key, SmokingSettings.pricePerSmokeKey.getValue())) {
                pricePerSmokeFlow.setValue(smokingSettings.getPricePerSmoke());
            } else if (Intrinsics.areEqual(key, SmokingSettings.smokeDurationKey.getValue())) {
                smokeDurationFlow.setValue(smokingSettings.getSmokeDuration());
            }
        }
    }
}
