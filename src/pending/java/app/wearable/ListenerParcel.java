/*
 * Carries an int code and a listener across a parcel. The IBinder constructor, used when reading,
 * turns a raw binder into a listener. The other constructor takes a local listener and fixes the
 * code at 1. writeToParcel sends the code as field 1 and the listener's binder as field 2, the
 * same ids ParcelableCreators type 1 reads back.
 */
package app.wearable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.e0_2;

import core.ResultBase;

public final class ListenerParcel extends ResultBase {
    public static final Parcelable.Creator<ListenerParcel> CREATOR = new ParcelableCreators(1);
    public final WearableListener listener;
    public final int code;

    public ListenerParcel(int code, IBinder iBinder) {
        WearableListener listener;
        this.code = code;
        if (iBinder != null) {
            // For a binder made in this process, queryLocalInterface returns the local object.
            // Otherwise it returns null, so the binder is wrapped in a WearableListenerStub. A
            // null binder leaves the listener null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableListener");
            if (queryLocalInterface instanceof WearableListener) {
                listener = (WearableListener) queryLocalInterface;
            } else {
                listener = new WearableListenerStub(iBinder);
            }
        } else {
            listener = null;
        }
        this.listener = listener;
    }

    public ListenerParcel(LocalWearableListener listener) {
        this.code = 1;
        this.listener = listener;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int start = e0_2.L0(parcel, 20293);
        e0_2.z0(parcel, 1, this.code);
        e0_2.y0(parcel, 2, this.listener == null ? null : this.listener.asBinder());
        e0_2.X0(parcel, start);
    }
}
