package com.dalrimex.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.MutableLiveData;

import app.analytics.FirebaseAnalyticsUtils;

import kotlin.jvm.internal.Ref;

import java.util.Objects;

import app.dialog.LifecycleStep;

import kotlinx.coroutines.CoroutineDispatcher;

import logging.LogTagged;

import helpers.AndroidHelpers;

/**
 * Base class for handling application licensing on a given context and lifecycle.
 *
 * @param <T> A license checker implementation type.
 */
public abstract class LicenseCheckerLifecycle<T extends LicenseChecker> implements DefaultLifecycleObserver, LogTagged {

    /**
     * The shared license check status, initially -1.
     */
    public static final MutableLiveData<Integer> DEFAULT_STATUS = new MutableLiveData<>(-1);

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
    public final CoroutineDispatcher dispatcher;

    /**
     * The current licensing status.
     */
    public final MutableLiveData<Integer> status = DEFAULT_STATUS;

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
        this.dispatcher = kotlinx.coroutines.Dispatchers.getIO();

        // Register this checker as a lifecycle observer.
        lifecycle.addObserver(this);
    }

    // region: Lifecycle Methods

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    /**
     * Releases the checker's service binding and background thread, then stops observing the lifecycle.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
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
        lifecycle.removeObserver(this);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    /**
     * Checks the license without forcing it.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        checkLicense(false);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
    // endregion: Lifecycle Methods

    // region: Check Methods

    /**
     * Checks the license, or reports the stored response when no check is needed.
     *
     * @param force Determines if this should force a license check irrespective of skipping conditions.
     */
    public final void checkLicense(boolean force) {
        final Ref.IntRef response = new Ref.IntRef();

        // Load the stored response.
        response.element = getLicenseResponse();

        if (!force && !isCheckSkipped()) {

            // Perform callback with the stored response.
            AndroidHelpers.logDebug(this, null, LifecycleStep.licenseCheckSkipped);
            AndroidHelpers.logDebug(this, null, () -> "Using stored license response " + response.element);

            onLicenseResult(response.element);
        } else {

            // Execute license check.
            AndroidHelpers.logDebug(this, null, LifecycleStep.licenseCheckStart);

            kotlinx.coroutines.BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, completion) -> LicenseJobCoroutineKt.LicenseJobCoroutine(this, response, completion));
        }
    }

    /**
     * Executes the licensing check in the background.
     *
     * @return The licensing result.
     */
    public Object checkInBackground(kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.CoroutineScopeKt.coroutineScope((scope, completion) -> LicenseLaunchCoroutineKt.LicenseLaunchCoroutine(scope, this, (kotlin.coroutines.Continuation) completion), continuation);
    }

    /**
     * The license result callback.
     *
     * @param response The response.
     */
    public void onLicenseResult(int response) {

        // Update the license status and report it when it changed.
        Integer value = response;
        Object current = DEFAULT_STATUS.getValue();
        boolean changed;
        if (Objects.equals(current, value)) {
            changed = false;
        } else {
            DEFAULT_STATUS.setValue(value);
            changed = true;
        }
        if (changed) {
            FirebaseAnalyticsUtils.setUserProperty(context, "is_license_valid", String.valueOf(593 == response));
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
        final int response = getLicenseResponse();
        return response == 833 || response == -1;
    }
    // endregion: Guard Methods

    // region: Status Methods

    /**
     * The last license response of this process, -1 while no check has reported yet.
     *
     * @return The stored response.
     */
    public static int getLicenseResponse() {
        final Integer response = DEFAULT_STATUS.getValue();
        return response != null ? response : -1;
    }

    /**
     * Determines whether Plus is unlocked.
     *
     * @return True if the stored response is 593 (licensed).
     */
    public static boolean isLicensed() {
        return getLicenseResponse() == 593;
    }
    // endregion: Status Methods

    public abstract LicenseChecker getChecker();
}
