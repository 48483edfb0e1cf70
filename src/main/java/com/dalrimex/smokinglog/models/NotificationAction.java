package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.ids.IdentifiedValue;

import app.resources.LocalizedStrings;

/**
 * Object representing a notification action.
 */
public enum NotificationAction implements IdentifiedValue {

    /** Log a smoke */
    LogSmoke(0),

    /** Perform a quick smoke log */
    QuickSmoke(1);

    /**
     * Code.
     */
    public final int code;

    /**
     * Constructs a new instance of {@link NotificationAction}.
     *
     * @param code {@link #code}
     */
    NotificationAction(final int code) {
        this.code = code;
    }

    @Override
    public String resolveLabel(final Context context) {
        return switch (this) {
            case LogSmoke -> LocalizedStrings.getString(context, R.string.log_smoke);
            case QuickSmoke -> LocalizedStrings.getString(context, R.string.quick_smoke);
        };
    }

    /**
     * @return {@link #code}
     */
    @Override
    public int getId() {
        // Ids come from code, which matches the ordinal here only because the constants are
        // declared in code order.
        return code;
    }
}
