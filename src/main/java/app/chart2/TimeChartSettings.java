/*
 * Holds the time-chart screen's preferences on top of BaseSettings and works out today's date
 * under the stored day-start offset.
 */
package app.chart2;

import android.content.Context;

import com.dalrimex.smokinglog.models.DateRange;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import app.config.BaseSettings;
import app.config.DateAndTimeSettings;
import app.config.SettingValues;
import kotlin.jvm.internal.Intrinsics;
import helpers.AndroidHelpers;
import kotlin.Lazy;

public final class TimeChartSettings extends BaseSettings {
    public static final DateRange DEFAULT_RANGE = DateRange.NinetyDays;

    protected TimeChartSettings(Context context) {
        super(context);
    }

    @Override
    public final String getLogTag() {
        return "TimeChartSettings";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final String getVersionKey() {
        return "time_chart_settings_version";
    }

    public final LocalDate getToday() {
        Lazy settingsLazy = DateAndTimeSettings.defaultSleepDuration;
        String key = (String) DateAndTimeSettings.offsetMinutesKey.getValue();
        Intrinsics.checkNotNullExpressionValue(key, "DateAndTimeSettings.KEY_OFFSET_MINUTES");

        // The offset is stored as a string, and the default is SettingValues' offset in string
        // form. A stored value that is not an integer makes parseInt throw NumberFormatException.
        String storedOffset = getString(key, String.valueOf(SettingValues.getOffsetMinutes()));
        int offsetMinutes = Integer.parseInt(storedOffset);

        ZonedDateTime zonedDateTime = ZonedDateTime.now();
        Intrinsics.checkNotNullExpressionValue(zonedDateTime, "now()");

        // ZonedDateTime.now() uses the system default zone; the offset helper is applied to it
        // before the date part is taken.
        ZonedDateTime atStartOfDayWithOffset = AndroidHelpers.atStartOfDayWithOffset(zonedDateTime, offsetMinutes);
        LocalDate localDate = atStartOfDayWithOffset.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(localDate, "ZonedDateTimes.atStartOf\u2026setMinutes).toLocalDate()");
        return localDate;
    }
}
