package com.dalrimex.licensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;

import app.dialog.LifecycleStep;

import helpers.AndroidHelpers;

/**
 * Implementation for an external licensing service.
 */
public final class ServiceLicenseChecker extends LicenseChecker implements ServiceConnection {

    /**
     * The package name.
     */
    public final String packageName;

    /**
     * The service licensing interface.
     */
    public LicensingService service;

    /**
     * All pending and processing checks.
     */
    public final HashSet<PendingCheck> activeRequests;

    /**
     * The queue of pending checks.
     */
    public final LinkedList<PendingCheck> queue;

    /**
     * The service handler thread.
     */
    public Handler handler;

    /**
     * Instantiates a new ServiceLicenseChecker.
     *
     * @param context     The context used to check the license.
     * @param packageName The package name to contact for service licensing.
     */
    public ServiceLicenseChecker(Context context, String packageName) {
        super(context);
        this.packageName = packageName;

        activeRequests = new HashSet<>();
        queue = new LinkedList<>();

        final HandlerThread handlerThread = new HandlerThread("ServiceLicenseChecker.BackgroundThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Removes a pending check from the active list and unbinds once none remain.
     *
     * @param checker The checker owning the request.
     * @param request The pending check to remove.
     */
    public static void removeRequest(final ServiceLicenseChecker checker, final PendingCheck request) {
        synchronized (checker) {
            checker.activeRequests.remove(request);
            if (checker.activeRequests.isEmpty() && checker.service != null) {
                try {
                    checker.context.unbindService(checker);
                } catch (IllegalArgumentException e) {
                    // Already unbound.
                }
                checker.service = null;
            }
        }
    }

    /**
     * Fail a request by notifying license failed.
     *
     * @param request The pending check to fail.
     */
    public synchronized void failRequest(PendingCheck request) {
        request.listener.callback.resumeWith(833);
    }

    /**
     * Send queued up checks.
     */
    public void processQueue() {
        PendingCheck request;
        while ((request = queue.poll()) != null) {
            try {
                if (activeRequests.add(request)) {
                    LicensingService connected = Objects.requireNonNull(service);
                    ((LicensingServiceProxy) connected).checkLicense(new LicenseResultStub(this, request));
                }
            } catch (NullPointerException e) {
                AndroidHelpers.logError(this, e, LifecycleStep.licenseNullError);
                failRequest(request);
            } catch (RemoteException e) {
                AndroidHelpers.logError(this, e, LifecycleStep.licenseRemoteError);
                failRequest(request);
            }
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        IInterface local = service.queryLocalInterface("com.dalrimex.licensing.ILicensingService");
        this.service = local instanceof LicensingService ? (LicensingService) local : new LicensingServiceProxy(service);
        processQueue();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    @Override
    public String getLogTag() {
        return "ServiceLicenseChecker";
    }
}
