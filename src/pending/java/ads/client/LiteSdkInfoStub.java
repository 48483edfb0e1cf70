/*
 * Receiving side of ILiteSdkInfo: subclasses supply the two getters, Y3 answers remote calls with
 * them, and asInterface turns a binder into a LiteSdkInfo.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.r9_2;
import com.google.android.gms.internal.ads.s9_2;
import com.google.android.gms.internal.ads.vk;

public abstract class LiteSdkInfoStub
extends r9_2
implements LiteSdkInfo {
    /**
     * Returns null for a null binder, and the local object when the binder's local interface
     * implements LiteSdkInfo. Otherwise it returns a WearableListenerStub wrapping the binder.
     */
    public static LiteSdkInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (iInterface instanceof LiteSdkInfo) {
            return (LiteSdkInfo)iInterface;
        }
        return new WearableListenerStub(iBinder);
    }

    @Override
    public final boolean Y3(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            vk adapterCreator = this.getAdapterCreator();
            reply.writeNoException();
            s9_2.e(reply, adapterCreator);
            return true;
        }
        SdkVersion liteSdkVersion = this.getLiteSdkVersion();
        reply.writeNoException();
        s9_2.d(reply, liteSdkVersion);
        return true;
    }

    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }
}
