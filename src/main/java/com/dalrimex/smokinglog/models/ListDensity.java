package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.ListDensityConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

/**
 * Object representing a list density.
 */
public enum ListDensity implements IdentifiedValue {

    /** Comfortable density */
    Comfortable(0),

    /** Compact density */
    Compact(1),

    /** Default density */
    Default(2);

    /**
     * {@link Integer} code.
     */
    public final int code;

    static {
        // Registration runs once, when the enum class is first initialized.
        IdentifiedValues.register(new ListDensityConverter());
    }

    /**
     * Constructs a new instance of {@link ListDensity}.
     *
     * @param code {@link #code}
     */
    ListDensity(final int code) {
        this.code = code;
    }

    @Override
    public String resolveLabel(final Context context) {
        return switch (this) {
            case Comfortable -> LocalizedStrings.getString(context, R.string.list_density_comfortable);
            case Compact -> LocalizedStrings.getString(context, R.string.list_density_compact);
            case Default -> LocalizedStrings.getString(context, R.string.list_density_default);
        };
    }

    /**
     * @return {@link #code}
     */
    @Override
    public int getId() {
        // Default has code 2 although it is listed last; ids come from code, so declaration order
        // does not decide them.
        return code;
    }
}
