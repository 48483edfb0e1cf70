/*
 * Stores the history chart's settings on top of BaseSettings and works out today's date for the
 * chart. NinetyDays is the fallback date range that ChartSourceSupplier uses.
 */
package app.chart.history;

import com.dalrimex.smokinglog.models.DateRange;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import app.config.BaseSettings;
import app.config.SettingValues;
import app.config.DateAndTimeSettings;
import helpers.AndroidHelpers;
import kotlin.Lazy;

/**
 * Settings of the history chart.
 */
public final class HistoryChartSettings extends BaseSettings {

    public static final DateRange DEFAULT_RANGE = DateRange.NinetyDays;

    protected HistoryChartSettings(android.content.Context context) {
        super(context);
    }

    @Override
    public final String getLogTag() {
        return "HistoryChartSettings";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final String getVersionKey() {
        return "history_chart_settings_version";
    }

    /**
     * Today's date, where a day starts at the configured offset in minutes.
     */
    public final LocalDate getToday() {
        Lazy holder = DateAndTimeSettings.offsetMinutesKey;
        // The offset is stored as a string and parsed here, defaulting to
        // SettingValues.getOffsetMinutes(). A stored value that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        final int minutes = Integer.parseInt(getString((String) DateAndTimeSettings.offsetMinutesKey.getValue(), String.valueOf(
            SettingValues.getOffsetMinutes())));
        // Reads the clock in the system default time zone on every call, so two calls can give
        // different dates.
        final ZonedDateTime now = ZonedDateTime.now();
        return AndroidHelpers.atStartOfDayWithOffset(now, minutes).toLocalDate();
    }
}
