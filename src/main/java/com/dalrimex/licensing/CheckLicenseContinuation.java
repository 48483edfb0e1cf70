/*
 * Runs one license request as a Kotlin suspend lambda. invoke builds a fresh instance through
 * create and runs invokeSuspend straight away. That hands a PendingCheck to the lifecycle's
 * ServiceLicenseChecker while holding the checker's monitor, the same one onServiceConnected and
 * removeRequest take. This stops a connection that arrives mid-request from draining the queue
 * before the new check is added. A bound service gets the check sent immediately; otherwise it
 * waits in the queue until the binding calls back.
 */
package com.dalrimex.licensing;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function2;

import app.dialog.LifecycleStep;

import kotlinx.coroutines.CoroutineScope;

import app.info.PackageUtils;

import helpers.AndroidHelpers;
import kotlin.Unit;

/**
 * Queues a license check on the lifecycle's checker, binding to the licensing service first when it is not connected.
 * The listener receives 313 when the licensing package is missing or the service cannot be bound.
 */
public final class CheckLicenseContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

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
    public CheckLicenseContinuation(LicenseCheckerLifecycle lifecycle, LicenseCallback listener, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.lifecycle = lifecycle;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CheckLicenseContinuation continuation = (CheckLicenseContinuation) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends and always returns Unit, so its result is dropped and Unit is
        // returned directly.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        return new CheckLicenseContinuation(lifecycle, listener, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AndroidHelpers.logDebug(lifecycle, null, LifecycleStep.licenseExecuteStart);
        LicenseChecker licenseChecker = lifecycle.getChecker();
        LicenseCallback callback = listener;
        // The cast requires the lifecycle's checker to be a ServiceLicenseChecker; any other
        // LicenseChecker throws ClassCastException here.
        ServiceLicenseChecker checker = (ServiceLicenseChecker) licenseChecker;
        synchronized (checker) {
            if (!PackageUtils.isPackageInstalled(checker.context, checker.packageName)) {
                callback.callback.resumeWith(313);
            } else {
                PendingCheck pending = new PendingCheck(callback);
                if (checker.service == null) {
                    Intent service = new Intent("com.dalrimex.licensing.action.CHECK_LICENSE").setPackage(checker.packageName);

                    boolean bindResult = false;
                    try {
                        bindResult = checker.context.bindService(service, checker, Context.BIND_AUTO_CREATE);
                    } catch (Exception ignore) {}

                    // A false return or a thrown exception both leave bindResult false, so the
                    // listener gets 313 at once instead of waiting for a connection that will not
                    // come.
                    if (bindResult) {
                        checker.queue.offer(pending);
                    } else {
                        pending.listener.callback.resumeWith(313);
                    }
                } else {
                    checker.queue.offer(pending);
                    checker.processQueue();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
