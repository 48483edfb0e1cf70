/*
 * Sends load requests to a remote IAdLoader: loadAd packs the AdRequestParcel into the parcel from
 * Z and sends it with code 1, the only code this class uses.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.s9_2;

public final class AdLoaderProxy
extends q9_2
implements AdLoader {
    public AdLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
    }

    @Override
    public final void loadAd(AdRequestParcel adRequestParcel) {
        Parcel parcel = this.Z();
        s9_2.c(parcel, adRequestParcel);
        this.F2(parcel, 1);
    }
}
