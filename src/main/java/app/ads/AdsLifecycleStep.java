/*
 * Supplies the log texts for dialog fragment lifecycle steps as shared constant instances. Each is
 * a no-argument Kotlin lambda whose invoke returns the step's method name.
 */
package app.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Debug log texts for the dialog fragment lifecycle steps that AbstractDialogFragment logs.
 */
public final class AdsLifecycleStep extends Lambda implements Function0 {
    /**
     * The constants are created once, when the class loads, so logging a step creates no new
     * supplier.
     */
    public static final AdsLifecycleStep dialogDestroy = new AdsLifecycleStep("onDestroy()");
    public static final AdsLifecycleStep dialogDestroyView = new AdsLifecycleStep("onDestroyView()");
    public static final AdsLifecycleStep dialogDetach = new AdsLifecycleStep("onDetach()");
    public static final AdsLifecycleStep dialogDismiss = new AdsLifecycleStep("onDismiss()");
    public static final AdsLifecycleStep dialogPause = new AdsLifecycleStep("onPause()");
    public static final AdsLifecycleStep dialogResume = new AdsLifecycleStep("onResume()");
    public static final AdsLifecycleStep dialogStart = new AdsLifecycleStep("onStart()");
    public static final AdsLifecycleStep dialogStop = new AdsLifecycleStep("onStop()");

    public final String message;

    public AdsLifecycleStep(String message) {
        // The 0 passed to Lambda is its arity, matching Function0's zero parameters.
        super(0);
        this.message = message;
    }

    @Override
    public Object invoke() {
        return message;
    }
}
