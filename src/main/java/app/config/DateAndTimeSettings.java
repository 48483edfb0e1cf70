/*
 * Reads the sleep duration and the day offset in minutes from storage, and derives the current
 * date shifted by that offset in the system time zone. Keys and defaults are static lazy values
 * resolved once through SettingDefault. The nested Lifecycle seeds state flows from the settings
 * at construction and refreshes the matching flow in onSettingChanged when either of the two keys
 * changes.
 */
package app.config;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.StateFlowKt;
import android.content.Context;

import androidx.annotation.NonNull;

import helpers.AndroidHelpers;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.dalrimex.settings.Settings;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.prefs.PreferenceCache;
import app.prefs.ServiceLocator;
import app.util2.ContextHelper;

public final class DateAndTimeSettings extends BaseSettings {
    public DateAndTimeSettings(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return "DateAndTimeSettings";
    }

    @NonNull
    @Override
    public final String getVersionKey() {
        return "date_and_time_settings_version";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    /**
     * Falls back to SettingDefault kind 1, a millisecond count read from an integer resource.
     */
    @NonNull
    public Duration getSleepDuration() {
        String key = (String) sleepDurationKey.getValue();
        Duration defaultVal = (Duration) defaultSleepDuration.getValue();
        return getDuration(key, defaultVal);
    }

    /**
     * The offset is stored as text, and its default is the decimal text of the integer offset
     * resource. Integer.parseInt throws NumberFormatException for stored text that is not a plain
     * integer.
     */
    public int getOffsetMinutes() {
        String key = (String) offsetMinutesKey.getValue();
        String defaultVal = (String) defaultOffsetMinutes.getValue();
        String val = getString(key, defaultVal);
        return Integer.parseInt(val);
    }

    /**
     * Recomputed on every call from the current instant and the system default zone, so results
     * change across midnight or after a zone change; only the date part of the helper's result is
     * kept.
     */
    @NonNull
    public LocalDate getOffsetDate() {
        int offsetMinutes = getOffsetMinutes();
        Instant now = Instant.now();
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime zdtInZone = ZonedDateTime.ofInstant(now, zone);
        LocalDate localDate = AndroidHelpers.atStartOfDayWithOffset(zdtInZone, offsetMinutes).toLocalDate();

        return localDate;
    }

    /**
     * These keys and defaults are static and shared by every instance; each is computed on its
     * first getValue and then cached.
     */
    public static final Lazy defaultSleepDuration = LazyKt.lazy(SettingDefault.SLEEP_DURATION);

    public static final Lazy defaultOffsetMinutes = LazyKt.lazy(SettingDefault.OFFSET_MINUTES_TEXT);

    public static final Lazy sleepDurationKey = LazyKt.lazy(SettingDefault.SLEEP_DURATION_KEY);

    public static final Lazy offsetMinutesKey = LazyKt.lazy(SettingDefault.OFFSET_MINUTES_KEY);

    /**
     * Mirrors {@link DateAndTimeSettings} into flows and live data so that views follow changes.
     */
    public static final class Lifecycle extends Settings.SettingsLifecycle<DateAndTimeSettings> {

        /**
         * Flow values are read once here, after the super constructor has run; afterwards they
         * change only through onSettingChanged.
         */
        public final MutableStateFlow offsetMinutesFlow = StateFlowKt.MutableStateFlow(((DateAndTimeSettings) settings).getOffsetMinutes());

        /**
         * Live data value that updates automatically when {@link #offsetMinutesFlow} updates.
         */
        public final LiveData offsetMinutesLive = FlowLiveDataConversions.asLiveData(offsetMinutesFlow);

        public final MutableStateFlow<Duration> sleepDurationFlow = StateFlowKt.MutableStateFlow(((DateAndTimeSettings) settings).getSleepDuration());

        /**
         * The settings instance comes from ServiceLocator using the application context rather
         * than the lifecycle owner.
         */
        public Lifecycle(final LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner, ServiceLocator.get(ContextHelper.getAppContext(), DateAndTimeSettings.class));
            // The live data of the sleep duration is created but not kept
            FlowLiveDataConversions.asLiveData(sleepDurationFlow);
        }

        /**
         * Intrinsics.areEqual accepts a null key; keys other than the two shown are ignored, and a
         * StateFlow drops a value equal to its current one.
         */
        @Override
        public void onSettingChanged(final PreferenceCache preferences, final String key) {
            final DateAndTimeSettings dateAndTimeSettings = (DateAndTimeSettings) preferences;

            Lazy offsetMinutesKey = DateAndTimeSettings.offsetMinutesKey;

            if (Intrinsics.areEqual(key, offsetMinutesKey.getValue())) {
                offsetMinutesFlow.setValue(dateAndTimeSettings.getOffsetMinutes());
            } else if (Intrinsics.areEqual(key, DateAndTimeSettings.sleepDurationKey.getValue())) {
                sleepDurationFlow.setValue(dateAndTimeSettings.getSleepDuration());
            }
        }
    }
}
