/*
 * Enumerates the seven statistics shown on the summaries screen, each with a fixed integer id and
 * a localized label, and maps each one onto a SummaryField to pick its icon. Initializing the enum
 * registers a SummariesFieldConverter with IdentifiedValues, so id conversion for this type is set
 * up as soon as the class loads.
 */
package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.SummariesFieldConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

import kotlin.NoWhenBranchMatchedException;

/**
 * Represents a field on the smoke summaries screen.
 */
public enum SummariesField implements IdentifiedValue {

    /**
     * Ids run from 0 to 6 in declaration order and getId returns them as they are, so editing a
     * number changes which constant that id maps to.
     */
    AverageCount(0),
    AverageMoney(1),
    AverageTimeBetween(2),
    AverageTimeSpent(3),
    TotalCount(4),
    TotalMoney(5),
    TotalTimeSpent(6);

    /**
     * The value of this enum.
     */
    public final int value;

    /**
     * Constructor.
     *
     * @param value summaries field value
     */
    SummariesField(int value) {
        this.value = value;
    }

    static {
        // Runs once during class initialization, after all seven constants have been constructed.
        IdentifiedValues.register(new SummariesFieldConverter());
    }

    @Override
    public int getId() {
        return value;
    }

    @Override
    public String resolveLabel(Context context) {
        // The average and total variants of money and of time spent share one label, so
        // AverageMoney and TotalMoney both read as money spent smoking; only the count fields get
        // separate per-day and total labels.
        switch (this) {
            case AverageCount:
                return LocalizedStrings.getString(context, R.string.smokes_per_day);
            case AverageMoney:
            case TotalMoney:
                return LocalizedStrings.getString(context, R.string.money_spent_smoking);
            case AverageTimeBetween:
                return LocalizedStrings.getString(context, R.string.time_between_smokes);
            case TotalCount:
                return LocalizedStrings.getString(context, R.string.total_smokes);
            case AverageTimeSpent:
            case TotalTimeSpent:
                return LocalizedStrings.getString(context, R.string.time_spent_smoking);
        }
        // Every current constant returns inside the switch, so this is reached only for a constant
        // that has no case.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns the icon resource associated with a summaries field.
     * <p>
     *     The associated icon is dependent on the underlying summary field.
     * </p>
     *
     * @return icon resource
     */
    public int getIconResource() {
        SummaryField summaryField;
        // Collapses each average and total pair onto one SummaryField, so both TotalCount and
        // AverageCount become Count and take the counter icon.
        switch (this) {
            case AverageCount:
            case TotalCount:
                summaryField = SummaryField.Count;
                break;
            case AverageMoney:
            case TotalMoney:
                summaryField = SummaryField.Money;
                break;
            case AverageTimeBetween:
                summaryField = SummaryField.TimeBetween;
                break;
            case AverageTimeSpent:
            case TotalTimeSpent:
                summaryField = SummaryField.TimeSpent;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return summaryField.getIconResource();
    }
}
