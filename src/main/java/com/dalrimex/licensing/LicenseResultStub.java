/*
 * Receives the licensing service's reply for one PendingCheck over Binder and, when built, arms a
 * 15-second timeout on the checker's handler thread. Whichever comes first settles the check. The
 * timeout resumes the listener with 833 through failRequest. A reply resumes it with the code read
 * from the parcel and cancels the timeout. Either path then calls removeRequest, which unbinds the
 * service once no checks remain active.
 */
package com.dalrimex.licensing;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Wrapper class for an internal AIDL License result listener.
 */
public final class LicenseResultStub extends Binder implements IInterface {

    /**
     * The checker that issued the request.
     */
    public final ServiceLicenseChecker owner;

    /**
     * The pending check transaction.
     */
    public final PendingCheck pending;

    /**
     * Fails the request when no response arrives in time.
     */
    public final Runnable timeout;

    public LicenseResultStub(final ServiceLicenseChecker owner, final PendingCheck pending) {
        this.owner = owner;
        this.attachInterface(this, "com.dalrimex.licensing.ILicenseResultListener");
        this.pending = pending;
        this.timeout = () -> {
            owner.failRequest(pending);
            ServiceLicenseChecker.removeRequest(owner, pending);
        };

        // If onDestroy has already cleared the handler, no timeout is posted, and the check
        // settles only if a reply arrives.
        Handler h = owner.handler;
        if (h != null) {
            h.postDelayed(timeout, 15 * 1000 /* 15 seconds */);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // region: Transaction Handling

    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only call transactions carry the interface token; system codes such as
        // INTERFACE_TRANSACTION lie outside this range and skip the check.
        if (code >= Binder.FIRST_CALL_TRANSACTION && code <= Binder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.dalrimex.licensing.ILicenseResultListener");
        }

        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.dalrimex.licensing.ILicenseResultListener");
                return true;
            }
            case IBinder.FIRST_CALL_TRANSACTION: {
                int version = data.readInt();
                final Handler h = owner.handler;
                if (h != null) {
                    // The timeout and this runnable run on the same looper, so removing the
                    // timeout here keeps the listener from also receiving 833, unless the timeout
                    // has already run.
                    h.post(() -> {
                        Handler handler = owner.handler;
                        if (handler != null) {
                            handler.removeCallbacks(timeout);
                        }
                        pending.listener.callback.resumeWith(version);
                        ServiceLicenseChecker.removeRequest(owner, pending);
                    });
                }
                reply.writeNoException();
                return true;
            }
        }

        return super.onTransact(code, data, reply, flags);
    }
    // endregion: Transaction Handling

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleTransaction(code, data, reply, flags);
    }
}
