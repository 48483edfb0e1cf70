/*
 * Passes the given binder, the IWearableService interface name and 4 to its superclass.
 */
package app.wearable;

import android.os.IBinder;

import com.google.android.gms.internal.ads.q9_2;

public final class WearableServiceProxy extends q9_2 {
    public WearableServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IWearableService", 4);
    }
}
