/*
 * Two sort orders with fixed ids 0 and 1 and localized labels. Loading the enum registers a
 * SortDirectionConverter with IdentifiedValues.
 */
package com.dalrimex.models;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import kotlin.NoWhenBranchMatchedException;

import app.model.SortDirectionConverter;

import app.resources.LocalizedStrings;

/**
 * A sort order value.
 */

public enum SortDirection implements IdentifiedValue
{
    /**
     * Ascending order.
     */
    Ascending(0),

    /**
     * Descending order.
     */
    Descending(1);

    static {
        IdentifiedValues.register(new SortDirectionConverter());
    }

    /**
     * Returned by getId, which IdentifiablePreference persists and matches on, so changing a value
     * breaks the lookup of stored selections.
     */
    public final int id;

    SortDirection(final int id)
    {
        this.id = id;
    }

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public final String resolveLabel(final Context context)
    {
        final String label;

        switch (this)
        {
            case Ascending:
                label = LocalizedStrings.getString(context, R.string.ascending);
                break;
            case Descending:
                label = LocalizedStrings.getString(context, R.string.descending);
                break;
            // Keeps label definitely assigned; with only these two constants this branch is not
            // reached.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return label;
    }
}
