/*
 * Receiving side of IAdLoadCallback: Y3 turns incoming codes into onAdLoaded or onAdFailedToLoad,
 * and both report to an optional ResultKt. Success resolves it with the payload given at
 * construction, failure with the response info read from the parcel.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.r9_2;
import com.google.android.gms.internal.ads.s9_2;
import result.ResultKt;

public final class AdLoadCallbackStub
extends r9_2
implements AdLoadCallback {
    public final ResultKt callback;
    /**
     * Handed to resolveWith on success; when null, a successful load resolves nothing.
     */
    public final Object payload;

    @Override
    public final void onAdFailedToLoad(AdResponseParcel adResponseParcel) {
        ResultKt resultKt = this.callback;
        if (resultKt != null) {
            resultKt.resolve(adResponseParcel.getResponseInfo());
        }
    }

    @Override
    public final boolean Y3(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            AdResponseParcel adResponseParcel = (AdResponseParcel)s9_2.a(parcel, AdResponseParcel.CREATOR);
            s9_2.b(parcel);
            this.onAdFailedToLoad(adResponseParcel);
        } else {
            this.onAdLoaded();
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdLoaded() {
        ResultKt resultKt = this.callback;
        if (resultKt != null) {
            Object payload = this.payload;
            if (payload != null) {
                resultKt.resolveWith(payload);
            }
        }
    }

    public AdLoadCallbackStub(ResultKt resultKt, Object object) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
        this.callback = resultKt;
        this.payload = object;
    }
}
