/*
 * Parcelable carrying a count and a boolean flag, written as fields 1 and 2; WearableCallbacksStub
 * reads it through CREATOR for transaction 42.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.e0_2;

import core.ResultBase;

public final class IntBooleanParcel extends ResultBase {
    public static final Parcelable.Creator<IntBooleanParcel> CREATOR = new ParcelCreatorFactory(3);

    public final int count;
    public final boolean flag;

    public IntBooleanParcel(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = e0_2.L0(dest, 20293);
        e0_2.z0(dest, 1, this.count);
        // The boolean goes through t0, while the int above goes through z0, as in StringIntParcel.
        e0_2.t0(dest, 2, this.flag);
        e0_2.X0(dest, start);
    }
}
