/*
 * Holds the dashboard's persisted settings on top of BaseSettings. It supplies a log tag and a
 * schema version of 2, stored under "dashboard_settings_version". onMigrate receives an int and,
 * when it is below 2, removes "dashboard_list_density".
 */
package app.stats2;

import android.content.Context;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.DeltaFormat;

import app.config.BaseSettings;

/**
 * Stores dashboard-specific settings such as the chosen date range and delta display format.
 */
public final class DashboardSettings extends BaseSettings {

    // Constants

    public static final DateRange DEFAULT_DATE_RANGE = DateRange.SevenDays;
    public static final DeltaFormat DEFAULT_DELTA_FORMAT = DeltaFormat.Value;

    protected DashboardSettings(Context context) {
        super(context);
    }

    @Override
    public final String getLogTag() {
        return "DashboardSettings";
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final String getVersionKey() {
        return "dashboard_settings_version";
    }

    @Override
    public final void onMigrate(int i) {
        // An argument of 0 or 1 drops the list density entry. At 2 or above, nothing is removed.
        if (i < 2) {
            remove("dashboard_list_density", false);
        }
    }
}
