/*
 * Parcelable holding a name and a count, written as fields 1 and 2 between the e0_2 start and
 * finish calls; CREATOR is an IndexedCreator built with 21.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.e0_2;

import app.creators.IndexedCreator;

import core.ResultBase;

public final class StringIntParcel extends ResultBase {
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new IndexedCreator(21);

    public final String name;
    public final int count;

    public StringIntParcel(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = e0_2.L0(parcel, 20293);
        e0_2.F0(parcel, 1, this.name);
        e0_2.z0(parcel, 2, this.count);
        // Passes back the value L0 returned once both fields are written.
        e0_2.X0(parcel, start);
    }
}
