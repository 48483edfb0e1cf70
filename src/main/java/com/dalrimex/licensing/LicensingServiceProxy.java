/*
 * Client side of the licensing Binder interface. checkLicense writes the interface token, then the
 * result listener, and sends them as the first call transaction with flags 0, so the call waits
 * for the service's reply.
 */
package com.dalrimex.licensing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Parcel-to-interface proxy for {@link LicensingService}.
 */
public final class LicensingServiceProxy implements LicensingService {

    public final IBinder binder;

    public LicensingServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public final void checkLicense(LicenseResultStub listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.dalrimex.licensing.ILicensingService");
            data.writeStrongInterface(listener);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
