/*
 * Preference store for the goals chart, at version 1 under the key goals_chart_settings_version,
 * with NinetyDays and SmokesPerDay as its default date range and goal type.
 */
package chart;

import android.content.Context;

import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;

import app.config.BaseSettings;

public final class GoalsChartSettings extends BaseSettings {
    @Override
    public final int getVersion() {
        return 1;
    }

    @Override
    public final String getLogTag() {
        return "GoalsChartSettings";
    }

    @Override
    public final String getVersionKey() {
        return "goals_chart_settings_version";
    }

    public static final DateRange defaultDateRange = DateRange.NinetyDays;

    public static final GoalType defaultGoalType = GoalType.SmokesPerDay;

    GoalsChartSettings(Context context) {
        super(context);
    }

    /**
     * Passes a null context to the base, unlike the package-private constructor.
     */
    protected GoalsChartSettings() {
        super(null);
    }
}
