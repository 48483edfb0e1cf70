package com.dalrimex.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.r0_2;

import analytics.AnalyticsUtils;

import com.google.android.gms.internal.ads.hk;

import dh.o_2;

import java.util.Objects;

import app.dialog.LifecycleStep;

import nh.g0_2;
import nh.u_2;

import scope.CoroutineScopeHolder;

import helpers.AndroidHelpers;

/**
 * Base class for handling application licensing on a given context and lifecycle.
 *
 * @param <T> A license checker implementation type.
 */
public abstract class LicenseCheckerLifecycle<T extends LicenseChecker> implements DefaultLifecycleObserver, CoroutineScopeHolder {

    /**
     * The shared license check status, initially -1.
     */
    public static final r0_2 DEFAULT_STATUS = new r0_2(-1);

    /**
     * The context.
     */
    public final Context context;

    /**
     * The lifecycle.
     */
    public final Lifecycle lifecycle;

    /**
     * The dispatcher constraint for this service.
     */
    public final u_2 dispatcher;

    /**
     * The current licensing status.
     */
    public final r0_2 status = DEFAULT_STATUS;

    /**
     * Constructs a new {@link LicenseCheckerLifecycle}.
     *
     * @param context   The context.
     * @param lifecycle The lifecycle.
     */
    public LicenseCheckerLifecycle(Context context, Lifecycle lifecycle) {

        // Context required.
        this.context = context;

        // Lifecycle required.
        this.lifecycle = lifecycle;

        // Set the dispatcher constraint.
        this.dispatcher = g0_2.b;

        // Register this checker as a lifecycle observer.
        lifecycle.a(this);
    }

    // region: Lifecycle Methods

    @Override
    public final void a(LifecycleOwner owner) {
    }

    /**
     * Releases the checker's service binding and background thread, then stops observing the lifecycle.
     */
    @Override
    public final void b(LifecycleOwner owner) {
        ServiceLicenseChecker checker = (ServiceLicenseChecker) getChecker();
        synchronized (checker) {
            if (checker.service != null) {
                try {
                    checker.context.unbindService(checker);
                } catch (IllegalArgumentException e) {
                    // Already unbound.
                }
                checker.service = null;
            }
            Handler handler = checker.handler;
            if (handler != null) {
                Looper looper = handler.getLooper();
                if (looper != null) {
                    looper.quit();
                }
            }
            checker.handler = null;
        }
        lifecycle.b(this);
    }

    @Override
    public final void c(LifecycleOwner owner) {
    }

    @Override
    public final void e(LifecycleOwner owner) {
    }

    /**
     * Checks the license without forcing it.
     */
    @Override
    public final void f(LifecycleOwner owner) {
        checkLicense(false);
    }

    @Override
    public final void h(LifecycleOwner owner) {
    }
    // endregion: Lifecycle Methods

    // region: Check Methods

    /**
     * Checks the license, or reports the stored response when no check is needed.
     *
     * @param force Determines if this should force a license check irrespective of skipping conditions.
     */
    public final void checkLicense(boolean force) {
        final o_2 response = new o_2();

        // Load the stored response.
        response.v = hk.t();

        if (!force && !isCheckSkipped()) {

            // Perform callback with the stored response.
            AndroidHelpers.logDebug(this, null, LifecycleStep.licenseCheckSkipped);
            AndroidHelpers.logDebug(this, null, () -> "Using stored license response " + response.v);

            onLicenseResult(response.v);
        } else {

            // Execute license check.
            AndroidHelpers.logDebug(this, null, LifecycleStep.licenseCheckStart);

            pe.d_2.A(oa.a_2.n(lifecycle), null, 0, new LicenseLaunchCoroutine(this, null, response), 3);
        }
    }

    /**
     * Executes the licensing check in the background.
     *
     * @return The licensing result.
     */
    public Object checkInBackground(ug.d_2 continuation) {
        return pe.b_2.p(new BackgroundCheckCoroutine(this, null), continuation);
    }

    /**
     * The license result callback.
     *
     * @param response The response.
     */
    public void onLicenseResult(int response) {

        // Update the license status and report it when it changed.
        Integer value = response;
        Object current = DEFAULT_STATUS.d();
        boolean changed;
        if (Objects.equals(current, value)) {
            changed = false;
        } else {
            DEFAULT_STATUS.k(value);
            changed = true;
        }
        if (changed) {
            AnalyticsUtils.setUserProperty(context, "is_license_valid", String.valueOf(593 == response));
        }
    }
    // endregion: Check Methods

    // region: Guard Methods

    /**
     * Determines whether the stored response requires a new check.
     *
     * @return True if the stored response is 833 or -1.
     */
    public boolean isCheckSkipped() {
        final int response = hk.t();
        return response == 833 || response == -1;
    }
    // endregion: Guard Methods

    public abstract LicenseChecker getChecker();
}
