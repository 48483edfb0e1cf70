/*
 * Preference store for the history screen on top of BaseSettings, with its own log tag, version
 * number and version key, plus the defaults used when a history value is unsaved.
 */
package app.history;

import android.content.Context;

import app.config.BaseSettings;
import app.data.SummaryDataSource;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.ListDensity;

public final class HistorySettings extends BaseSettings {
    /**
     * SummaryAdapter switches on this object's classId to pick a fallback density.
     */
    public static final SummaryDataSource defaultLimit = new SummaryDataSource(20, 0);
    public static final DateRange defaultDateRange = DateRange.SevenDays;
    public static final ListDensity defaultListDensity = ListDensity.Default;

    @Override
    public final String getLogTag() {
        return "HistorySettings";
    }

    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final String getVersionKey() {
        return "history_settings_version";
    }

    protected HistorySettings(Context context) {
        super(context);
    }
}
