/*
 * Enum of four duration string formats, each with a numeric id for IdentifiedValue; both NUMBERS
 * formats map to seconds precision and both TEXT formats map to minutes precision.
 */
package com.dalrimex.text.format;

import android.content.Context;

import app.ids.IdentifiedValue;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identifies the format for duration strings.
 */
public enum DurationFormat implements IdentifiedValue
{
    LONG_NUMBERS(1),

    LONG_TEXT(2),

    SHORT_NUMBERS(3),

    SHORT_TEXT(4),;

    public final int value;

    DurationFormat(final int id)
    {
        this.value = id;
    }

    @Override
    public final String resolveLabel(final Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        // The label is the constant's name as returned by toString, for example "SHORT_TEXT"; the
        // context is only null-checked.
        return this.toString();
    }

    /**
     * Gets the precision for the duration format.
     *
     * @return The precision for the duration format.
     */
    public final DurationPrecision getPrecision()
    {
        switch (this)
        {
            case LONG_NUMBERS:
            case SHORT_NUMBERS:
                return DurationPrecision.SECONDS;
            case LONG_TEXT:
            case SHORT_TEXT:
                return DurationPrecision.MINUTES;
            default:
                // None of the four constants reaches this branch, because each has a case above.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final int getId()
    {
        return this.value;
    }
}
