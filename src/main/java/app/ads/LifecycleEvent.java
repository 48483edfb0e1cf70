/*
 * Fixed log texts for activity lifecycle callbacks, each constant a message supplier whose invoke
 * returns the callback's name.
 */
package app.ads;

import kotlin.jvm.functions.Function0;

/**
 * Debug log texts for the activity lifecycle steps that app.dialog.BaseActivity logs.
 */
public enum LifecycleEvent implements Function0<String> {
    DESTROY("onDestroy()"),
    PAUSE("onPause()"),
    RESTORE_INSTANCE_STATE("onRestoreInstanceState()"),
    RESUME("onResume()"),
    SAVE_INSTANCE_STATE("onSaveInstanceState()"),
    START("onStart()"),
    STOP("onStop()"),
    USER_INTERACTION("onUserInteraction()"),
    SUPPORT_NAVIGATE_UP("onSupportNavigateUp()");

    private final String message;

    LifecycleEvent(String message) {
        this.message = message;
    }

    /**
     * Returns the same stored text on every call.
     */
    @Override
    public String invoke() {
        return message;
    }
}
