package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.DateRangeConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

import java.time.LocalDate;

/**
 * Built-in date ranges for filtering date-scoped data.
 */
public enum DateRange implements IdentifiedValue {

    /**
     * Last 7 days, including today.
     */
    SevenDays(1),

    /**
     * Last 30 days, including today.
     */
    ThirtyDays(2),

    /**
     * Last 90 days, including today.
     */
    NinetyDays(3),

    /**
     * User-defined date range.
     */
    Custom(4),

    /**
     * All available data.
     */
    All(0);

    /**
     * Code.
     */
    public final int code;

    static {
        // Registration runs once, when the enum class is first initialized.
        IdentifiedValues.register(new DateRangeConverter());
    }

    /**
     * Constructs a new instance of {@link DateRange}.
     *
     * @param code {@link #code}
     */
    DateRange(final int code) {
        this.code = code;
    }

    /**
     * Gets the lower inclusive date boundary for this date range.
     *
     * @param today Current date.
     * @return Start date, or {@code null} when {@link #All} is selected.
     */
    public LocalDate startDate(final LocalDate today) {
        return switch (this) {
            case All -> null;
            // The range includes today, so 7 days ending on day 10 start on day 4, hence
            // minusDays(6).
            case SevenDays -> today.minusDays(6);
            case ThirtyDays -> today.minusDays(29);
            case NinetyDays -> today.minusDays(89);
            case Custom -> {
                // Custom has no fixed bounds, so callers must supply their own start date instead
                // of calling this.
                throw new IllegalArgumentException("No start date available for " + this);
            }
        };
    }

    @Override
    public String resolveLabel(final Context context) {
        return switch (this) {
            case All -> LocalizedStrings.getString(context, R.string.everything);
            case SevenDays -> LocalizedStrings.getFormattedString(context, R.string.last_n_days, 7);
            case ThirtyDays -> LocalizedStrings.getFormattedString(context, R.string.last_n_days, 30);
            case NinetyDays -> LocalizedStrings.getFormattedString(context, R.string.last_n_days, 90);
            case Custom -> LocalizedStrings.getString(context, R.string.custom);
        };
    }

    /**
     * @return {@link #code}
     */
    @Override
    public int getId() {
        // All has code 0 although it is declared last; ids come from code, not ordinal, so
        // reordering constants does not change them.
        return code;
    }
}
