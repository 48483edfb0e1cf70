/*
 * Sends IAdLoadCallback events to a binder: onAdLoaded as code 1 with no data and onAdFailedToLoad
 * as code 2 carrying the AdResponseParcel, the codes AdLoadCallbackStub.Y3 dispatches on.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.s9_2;

public final class AdLoadCallbackProxy
extends q9_2
implements AdLoadCallback {
    public AdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoadCallback", 0);
    }

    @Override
    public final void onAdFailedToLoad(AdResponseParcel adResponseParcel) {
        Parcel parcel = this.Z();
        s9_2.c(parcel, adResponseParcel);
        this.F2(parcel, 2);
    }

    @Override
    public final void onAdLoaded() {
        this.F2(this.Z(), 1);
    }
}
