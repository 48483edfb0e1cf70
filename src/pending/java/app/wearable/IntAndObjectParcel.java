/*
 * Parcelable carrying a count and a ConfigEntry, written as fields 2 and 3 with no field 1;
 * WearableCallbacksStub reads it through CREATOR for transaction 22.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.e0_2;

import core.ResultBase;

public final class IntAndObjectParcel extends ResultBase {
    public static final Parcelable.Creator<IntAndObjectParcel> CREATOR = new ParcelCreatorFactory(4);

    public final int count;
    public final ConfigEntry payload;

    public IntAndObjectParcel(int count, ConfigEntry connection) {
        this.count = count;
        this.payload = connection;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = e0_2.L0(parcel, 20293);
        e0_2.z0(parcel, 2, this.count);
        // The write flags are passed on, so the nested ConfigEntry is written with the same flags
        // as this parcel.
        e0_2.E0(parcel, 3, this.payload, flags);
        e0_2.X0(parcel, start);
    }
}
