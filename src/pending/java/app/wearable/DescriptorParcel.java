/*
 * Holds an int code and a file descriptor and, in writeToParcel, hands them to the parcel-writing
 * helper calls under field ids 2 and 3.
 */
package app.wearable;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.e0_2;

import core.ResultBase;

public final class DescriptorParcel extends ResultBase {
    public static final Parcelable.Creator<DescriptorParcel> CREATOR = new ParcelCreatorFactory(17);
    public final ParcelFileDescriptor descriptor;
    public final int code;

    public DescriptorParcel(int code, ParcelFileDescriptor descriptor) {
        this.code = code;
        this.descriptor = descriptor;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int start = e0_2.L0(parcel, 20293);
        e0_2.z0(parcel, 2, this.code);
        // The extra bit 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, added to the caller's flags
        // before they go along with the descriptor.
        e0_2.E0(parcel, 3, this.descriptor, flags | 1);
        e0_2.X0(parcel, start);
    }
}
