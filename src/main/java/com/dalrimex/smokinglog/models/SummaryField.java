package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.SummaryFieldConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

import kotlin.NoWhenBranchMatchedException;

/**
 * Represents a summary field, or statistic, which has a quantity value.
 */
public enum SummaryField implements IdentifiedValue {

    /**
     * Ids do not follow declaration order: Money is 4 and TimeSpent is 3, so ordinal() and getId()
     * differ for those two.
     */
    TimeBetween(0, GoalValue.AverageSmokeTime),
    Count(1, GoalValue.SmokeCount),
    Last(2, GoalValue.LastSmokeTime),
    Money(4, null),
    TimeSpent(3, null);

    /**
     * The value of this enum.
     */
    public final int value;

    /**
     * Constructor.
     *
     * @param value summary field value
     */
    SummaryField(int value, GoalValue goalValue) {
        this.value = value;
    }

    @Override
    public int getId() {
        return value;
    }

    @Override
    public String resolveLabel(Context context) {
        // Uses the long label, so a field reads "money_spent_smoking" rather than "money" here.
        return getLabel(context, false);
    }

    /**
     * Returns the icon resource associated with a summary field.
     *
     * @return icon resource
     */
    public int getIconResource() {
        switch (this) {
            case Count:
                return R.drawable.ic_baseline_counter_24;
            case Last:
                return R.drawable.ic_baseline_timer_24;
            case Money:
                return R.drawable.ic_baseline_cash_24;
            case TimeBetween:
                return R.drawable.ic_baseline_show_chart_24;
            case TimeSpent:
                return R.drawable.ic_baseline_schedule_24;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the short string resource associated with a summary field, formatted with
     * {@code R.string.value_colon} for display purposes.
     *
     * @param context current context
     * @return formatted label
     */
    public String getLabelWithColon(Context context) {
        // Always passes the short string resource id, not a resolved string, as the format
        // argument.
        return LocalizedStrings.getStrings(context, R.string.value_colon, getStringResource(true));
    }

    /**
     * Returns the string resource associated with a summary field.
     *
     * @param context current context
     * @return string resource
     */
    public String getLabel(Context context, boolean shortString) {
        return LocalizedStrings.getString(context, getStringResource(shortString));
    }

    /**
     * Returns the string resource labeling a summary field.
     *
     * @return string resource
     */
    public int getStringResource(boolean shortString) {
        // Money and TimeSpent return the same long resources that SummariesField uses for its
        // labels, so keep the two enums in step.
        switch (this) {
            case Count:
                return (shortString ? R.string.count_short : R.string.count);
            case Last:
                return (shortString ? R.string.last_short : R.string.last);
            case Money:
                return (shortString ? R.string.money : R.string.money_spent_smoking);
            case TimeBetween:
                return (shortString ? R.string.average_short : R.string.average);
            case TimeSpent:
                return (shortString ? R.string.time : R.string.time_spent_smoking);
        }
        // Reached only if a constant is added without a case above.
        throw new NoWhenBranchMatchedException();
    }

    static {
        // Runs on first use of any constant, registering the converter once per class load.
        IdentifiedValues.register(new SummaryFieldConverter());
    }
}
