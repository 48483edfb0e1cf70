/*
 * Carries the selected item's id as one int in the parcel after the superclass's state. The Parcel
 * constructor reads it back in the same order that writeToParcel writes it.
 */
package com.dalrimex.preference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.preference.Preference;

/**
 * Saved state of a non-persistent {@link IdentifiablePreference}: the id of its selected item.
 */
public final class SavedState extends Preference.BaseSavedState
{
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(final Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(final int size) {
            return new SavedState[size];
        }
    };

    /**
     * Is 0 after the superState constructor until the caller sets it.
     */
    public int selectedId;

    public SavedState(final Parcel source) {
        super(source);
        selectedId = source.readInt();
    }

    public SavedState(final Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedId);
    }
}
