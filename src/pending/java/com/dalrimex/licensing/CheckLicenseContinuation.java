package com.dalrimex.licensing;

import android.content.Context;
import android.content.Intent;

import operators.p_2;

import app.dialog.LifecycleStep;

import nh.x_2;

import app.info.PackageUtils;

import helpers.AndroidHelpers;

/**
 * Queues a license check on the lifecycle's checker, binding to the licensing service first when it is not connected.
 * The listener receives 313 when the licensing package is missing or the service cannot be bound.
 */
public final class CheckLicenseContinuation extends wg.h_2 implements p_2 {

    /**
     * The lifecycle.
     */
    public final LicenseCheckerLifecycle lifecycle;

    /**
     * The listener.
     */
    public final LicenseCallback listener;

    /**
     * Constructs a new {@link CheckLicenseContinuation}.
     *
     * @param lifecycle  The lifecycle.
     * @param listener   The listener.
     * @param completion The completion continuation.
     */
    public CheckLicenseContinuation(LicenseCheckerLifecycle lifecycle, LicenseCallback listener, ug.d_2 completion) {
        super(2, completion);
        this.lifecycle = lifecycle;
        this.listener = listener;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        CheckLicenseContinuation continuation = (CheckLicenseContinuation) l((x_2) scope, (ug.d_2) completion);
        rg.i_2 unit = rg.i_2.a;
        continuation.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object scope, ug.d_2 completion) {
        return new CheckLicenseContinuation(lifecycle, listener, completion);
    }

    @Override
    public final Object o(Object result) {
        AndroidHelpers.logDebug(lifecycle, null, LifecycleStep.licenseExecuteStart);
        LicenseChecker licenseChecker = lifecycle.getChecker();
        LicenseCallback callback = listener;
        ServiceLicenseChecker checker = (ServiceLicenseChecker) licenseChecker;
        synchronized (checker) {
            if (!PackageUtils.isPackageInstalled(checker.context, checker.packageName)) {
                callback.callback.j(313);
            } else {
                PendingCheck pending = new PendingCheck(callback);
                if (checker.service == null) {
                    Intent service = new Intent("com.dalrimex.licensing.action.CHECK_LICENSE").setPackage(checker.packageName);

                    boolean bindResult = false;
                    try {
                        bindResult = checker.context.bindService(service, checker, Context.BIND_AUTO_CREATE);
                    } catch (Exception ignore) {}

                    if (bindResult) {
                        checker.queue.offer(pending);
                    } else {
                        pending.listener.callback.j(313);
                    }
                } else {
                    checker.queue.offer(pending);
                    checker.processQueue();
                }
            }
        }
        return rg.i_2.a;
    }
}
