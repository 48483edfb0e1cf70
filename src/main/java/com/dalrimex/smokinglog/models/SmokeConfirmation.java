package com.dalrimex.smokinglog.models;

import android.content.Context;

import app.data.converters.SmokeConfirmationConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

/**
 * Object representing a smoke confirmation.
 */
public enum SmokeConfirmation implements IdentifiedValue {

    /** Pending */
    Pending(100),

    /** Smoked */
    Smoked(101),

    /** Waited */
    Waited(102);

    /**
     * Code.
     */
    public final int code;

    static {
        IdentifiedValues.register(new SmokeConfirmationConverter());
    }

    /**
     * Constructs a new instance of {@link SmokeConfirmation}.
     *
     * @param code {@link #code}
     */
    SmokeConfirmation(final int code) {
        this.code = code;
    }

    @Override
    public String resolveLabel(final Context context) {
        // The label is the constant's name, not a localized string, so renaming a constant changes
        // what is shown.
        return name();
    }

    /**
     * @return {@link #code}
     */
    @Override
    public int getId() {
        // Codes start at 100, unlike the other enums in this package.
        return code;
    }
}
