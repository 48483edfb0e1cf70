/*
 * Lists the notification icon choices; each has a stored integer code, a localized label and a
 * pair of drawables for the enabled and disabled states. The static initializer registers this
 * enum's converter with IdentifiedValues when the class is first loaded. Codes do not follow
 * declaration order: Face is 4 while Square is 3, so the code, not the ordinal, is the value to
 * persist or compare.
 */
package com.dalrimex.smokinglog.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.data.converters.NotificationIconConverter;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import app.resources.LocalizedStrings;

/**
 * Object representing a notification icon.
 */
public enum NotificationIcon implements IdentifiedValue {

    /** Cigarette icon */
    Cigarette(0),

    /** Circle icon */
    Circle(1),

    /** Cloud icon */
    Cloud(2),

    /** Smiley icon */
    Face(4),

    /** Square icon */
    Square(3);

    /**
     * Code.
     */
    public final int code;

    static {
        // This runs once, on first use of any constant, so the converter is registered before any
        // value can be converted through IdentifiedValues.
        IdentifiedValues.register(new NotificationIconConverter());
    }

    /**
     * Constructs a new instance of {@link NotificationIcon}.
     *
     * @param code {@link #code}
     */
    NotificationIcon(final int code) {
        // getId returns this code, which differs from ordinal() for Face (ordinal 3, code 4) and
        // Square (ordinal 4, code 3).
        this.code = code;
    }

    /**
     * @param isEnabled Whether the icon is for an enabled state.
     * @return Resource ID of the icon for a {@link NotificationIcon}.
     */
    public int iconResource(final boolean isEnabled) {
        // The switch expression has no default, so it must cover all five constants; adding a
        // constant without a branch here will not compile.
        return switch (this) {
            case Cigarette -> {
                // Each branch yields the "on" drawable when enabled and falls through to the "off"
                // drawable otherwise; for example, Face with false yields the sad emoticon.
                if (isEnabled) {
                    yield R.drawable.ic_baseline_smoking_24;
                }
                yield R.drawable.ic_baseline_no_smoking_24;
            }
            case Circle -> {
                if (isEnabled) {
                    yield R.drawable.ic_outline_circle_24;
                }
                yield R.drawable.ic_outline_circle_off_24;
            }
            case Cloud -> {
                if (isEnabled) {
                    yield R.drawable.ic_outline_cloud_24;
                }
                yield R.drawable.ic_outline_cloud_off_24;
            }
            case Face -> {
                if (isEnabled) {
                    yield R.drawable.ic_outline_emoticon_happy_24;
                }
                yield R.drawable.ic_outline_emoticon_sad_24;
            }
            case Square -> {
                if (isEnabled) {
                    yield R.drawable.ic_outline_square_24;
                }
                yield R.drawable.ic_outline_square_off_24;
            }
        };
    }

    @Override
    public String resolveLabel(final Context context) {
        // Labels are looked up through LocalizedStrings with the given context, so the result
        // follows that context's locale.
        return switch (this) {
            case Cigarette -> LocalizedStrings.getString(context, R.string.cigarette);
            case Circle -> LocalizedStrings.getString(context, R.string.circle);
            case Cloud -> LocalizedStrings.getString(context, R.string.cloud);
            case Face -> LocalizedStrings.getString(context, R.string.face);
            case Square -> LocalizedStrings.getString(context, R.string.square);
        };
    }

    /**
     * @return {@link #code}
     */
    @Override
    public int getId() {
        // This is the value the registered converter and other IdentifiedValue consumers identify
        // the constant by.
        return code;
    }
}
