package com.dalrimex.SmokingLog.ui.smoke.timer

import intentactions.IntentActionAdapter
import intentactions.IntentActionProvider
import intentactions.IntentActions

/**
 * Enumeration of possible values for the smoke timer corresponding
 * intent action.
 *
 * @constructor Constructor for [SmokeTimerAction].
 * @param intentAction The intent action.
 */
enum class SmokeTimerAction(private val intentAction: String) : IntentActionProvider {

    /**
     * Cancel the smoke timer.
     */
    Cancel("com.dalrimex.SmokingLog.action.CANCEL_TIMER"),

    /**
     * Start the smoke timer.
     */
    Start("com.dalrimex.SmokingLog.action.START_TIMER"),

    /**
     * Stop the smoke timer.
     */
    Stop("com.dalrimex.SmokingLog.action.STOP_TIMER");

    /**
     * Returns the [String] to use as the action for an intent.
     */
    override fun getAction(): String =
        intentAction

    companion object {

        /**
         * Runs once, when SmokeTimerAction is first initialized. The adapter stays unregistered
         * until the enum has been touched.
         */
        init {
            // The adapter is built from values(), so every constant declared above is covered
            // without listing it again.
            IntentActions.registerAdapter(SmokeTimerActionAdapter())
        }
    }

    /**
     * [IntentActionAdapter] implementation for [SmokeTimerAction].
     */
    class SmokeTimerActionAdapter :
        IntentActionAdapter<SmokeTimerAction>(
            SmokeTimerAction::class.java,
            SmokeTimerAction.values()
        )
}
