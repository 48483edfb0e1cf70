package com.dalrimex.io;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import app.ids.IdentifiedValue;
import app.ids.IdentifiedValues;

import kotlin.NoWhenBranchMatchedException;

import app.resources.LocalizedStrings;

import app.sort.FileSortOptions;

public enum FileSortBy implements IdentifiedValue {
    // region: Fields
    /**
     * File will be sorted by name.
     */
    Name               (0),

    /**
     * File will be sorted by last modified.
     */
    LastModified       (1),

    /**
     * File will be sorted by size.
     */
    Size               (2);
    // endregion: Fields

    // region: Constructor
    /**
     * The unique value for this enum.
     */
    public final int value;

    static {
        IdentifiedValues.register(new FileSortOptions());
    }

    /**
     * Identifier constructor.
     *
     * @param value The unique value for this enum.
     */
    FileSortBy(final int value){
        this.value = value;
    }
    // endregion: Constructor

    // region: IdentifiedValue

    @Override
    public final int getId(){
        return value;
    }

    @Override
    public final String resolveLabel(final Context context){
        String label;
        switch(this){
            case Name:
                label = LocalizedStrings.getString(context, R.string.name);
                break;
            case LastModified:
                label = LocalizedStrings.getString(context, R.string.last_modified);
                break;
            case Size:
                label = LocalizedStrings.getString(context, R.string.storage_used);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return label;
    }
    // endregion: IdentifiedValue
}
