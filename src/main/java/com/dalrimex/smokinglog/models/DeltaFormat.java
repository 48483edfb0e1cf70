package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.DeltaFormatConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

/**
 * Object representing the format to display deltas.
 */
public enum DeltaFormat implements IdentifiedValue {

    /** Percent format */
    Percent(0),

    /** Value format */
    Value(1);

    /**
     * Code.
     */
    public final int code;

    static {
        // Registration runs once, when the enum class is first initialized.
        IdentifiedValues.register(new DeltaFormatConverter());
    }

    /**
     * Constructs a new instance of {@link DeltaFormat}.
     *
     * @param code {@link #code}
     */
    DeltaFormat(final int code) {
        this.code = code;
    }

    @Override
    public String resolveLabel(final Context context) {
        return switch (this) {
            case Percent -> LocalizedStrings.getString(context, R.string.delta_format_percent);
            case Value -> LocalizedStrings.getString(context, R.string.delta_format_value);
        };
    }

    /**
     * @return {@link #code}
     */
    @Override
    public int getId() {
        // Ids come from code, not ordinal; changing a code changes what getId reports for that
        // constant.
        return code;
    }
}
