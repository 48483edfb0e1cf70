package com.dalrimex.smokinglog.ui.smoke.timer;

import actions.ActionRegistry;
import actions.ActionIdentifier;

import app.smoke3.SmokeTimerActionAdapter;

/**
 * [Timer actions][SmokeTimerService] for [SmokeTimerService], [SmokeTimerReceiver], and [SmokeTimerActivity].
 *
 * @property [action] Timer action string.
 *
 */
public enum SmokeTimerAction implements ActionIdentifier {

    /**
     * Cancels an ongoing timer.
     */
    Cancel("com.dalrimex.SmokingLog.action.CANCEL_TIMER"),
    /**
     * Starts a new timer.
     */
    Start("com.dalrimex.SmokingLog.action.START_TIMER"),
    /**
     * Stops an ongoing timer and logs a smoke entry.
     */
    Stop("com.dalrimex.SmokingLog.action.STOP_TIMER");

    /**
     * Timer action string.
     */
    public final String action;

    static {
        // Runs once, when the enum class is first initialized. It lets
        // ActionRegistry.getMap(SmokeTimerAction.class) resolve action strings.
        ActionRegistry.register(new SmokeTimerActionAdapter());
    }

    /**
     * Creates a new instance of [SmokeTimerAction].
     *
     * @constructor Creates a new instance of [SmokeTimerAction].
     *
     */
    private SmokeTimerAction(String action) {
        this.action = action;
    }

    @Override
    public final String getId() {
        // The id is the intent action string, so a lookup by Intent.getAction() matches these
        // values exactly.
        return SmokeTimerAction.this.action;
    }
}
