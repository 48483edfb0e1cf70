package app.config;

import android.content.Context;

import androidx.annotation.NonNull;

import app.data.smoke.SmokeDataKeys;

import app.format.DateDefaults;

import helpers.AndroidHelpers;

import base.Lazy;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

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

    @NonNull
    public Duration getSleepDuration() {
        // The key and the default both come from lazies, so resources are read only when the value
        // is first needed.
        String key = (String) sleepDurationKey.getValue();
        Duration defaultVal = (Duration) defaultSleepDuration.getValue();
        return getDuration(key, defaultVal);
    }

    public int getOffsetMinutes() {
        // The key comes from SmokeDataKeys, not offsetMinutesKey.
        String key = SmokeDataKeys.getOffsetKey();
        String defaultVal = (String) defaultOffsetMinutes.getValue();
        // The offset is stored as text. Integer.parseInt throws NumberFormatException for anything
        // but a plain integer, such as "" or "1.5".
        String val = getString(key, defaultVal);
        return Integer.parseInt(val);
    }

    @NonNull
    public LocalDate getOffsetDate() {
        LocalDate minDate = DateDefaults.minDate;
        int offsetMinutes = getOffsetMinutes();
        Instant now = Instant.now();
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime zdtInZone = ZonedDateTime.ofInstant(now, zone);
        LocalDate localDate = AndroidHelpers.atStartOfDayWithOffset(zdtInZone, offsetMinutes).toLocalDate();

        return localDate;
    }

    public static final Lazy defaultSleepDuration = new Lazy(SettingDefault.SLEEP_DURATION);

    public static final Lazy defaultOffsetMinutes = new Lazy(SettingDefault.OFFSET_MINUTES_TEXT);

    public static final Lazy sleepDurationKey = new Lazy(SettingDefault.SLEEP_DURATION_KEY);

    public static final Lazy offsetMinutesKey = new Lazy(SettingDefault.OFFSET_MINUTES_KEY);
}
