/*
 * Enum of duration precisions, each carrying a numeric id returned by getId; its label is the
 * constant name.
 */
package com.dalrimex.text.format;

import android.content.Context;

import app.ids.IdentifiedValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identifies the precision for duration strings.
 */
public enum DurationPrecision implements IdentifiedValue
{
    MILLISECONDS(1),

    /**
     * Ids do not follow unit size: MINUTES is 2 while SECONDS is 3, so compare the constants, not
     * their ids.
     */
    MINUTES(2),

    SECONDS(3);

    public final int value;

    DurationPrecision(final int id)
    {
        this.value = id;
    }

    @Override
    public final String resolveLabel(final Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        return this.toString();
    }

    @Override
    public final int getId()
    {
        return this.value;
    }
}
