package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.DeletedFilterConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

/**
 * Object representing a deleted filter mode using {@link IdentifiedValue}.
 */
public enum DeletedFilter implements IdentifiedValue {

    /** All records */
    All(0),

    /** Active (non-deleted) records */
    Active(1),

    /** Deleted records */
    Deleted(2);

    /**
     * Unique identifier.
     */
    public final int code;

    static {
        // Registration runs once, when the enum class is first initialized.
        IdentifiedValues.register(new DeletedFilterConverter());
    }

    /**
     * Constructs a new instance of {@link DeletedFilter}.
     *
     * @param code {@link #code}
     */
    DeletedFilter(final int code) {
        this.code = code;
    }

    @Override
    public String resolveLabel(final Context context) {
        return switch (this) {
            case All -> LocalizedStrings.getString(context, R.string.all);
            case Active -> LocalizedStrings.getString(context, R.string.active);
            case Deleted -> LocalizedStrings.getString(context, R.string.deleted);
        };
    }

    @Override
    public int getId() {
        // Ids come from code, not ordinal; changing a code changes what getId reports for that
        // constant.
        return code;
    }
}
