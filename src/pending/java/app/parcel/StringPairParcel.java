/*
 * Parcelable holding two strings, written as fields 1 and 2 in that order; CREATOR is an
 * IndexedCreator built with 20.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.e0_2;

import app.creators.IndexedCreator;

import core.ResultBase;

public final class StringPairParcel extends ResultBase {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new IndexedCreator(20);

    public final String first;
    public final String second;

    public StringPairParcel(String key, String value) {
        this.first = key;
        this.second = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be handed to X0 after both fields have been written.
        int start = e0_2.L0(parcel, 20293);
        e0_2.F0(parcel, 1, this.first);
        e0_2.F0(parcel, 2, this.second);
        e0_2.X0(parcel, start);
    }
}
