package com.dalrimex.SmokingLog.ui.smoke.timer

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import enums.EnumLookup
import intents.Intents

/**
 * Receiver that forwards a received [SmokeTimerAction], such as starting or canceling the timer,
 * to the [SmokeTimerService].
 *
 * @constructor Creates a [SmokeTimerReceiver] instance.
 */
class SmokeTimerReceiver : BroadcastReceiver()
{

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // A null or blank action is ignored.
        val payload = intent.action?.takeIf { action -> action.isNotBlank() } ?: return

        // The action string must name a SmokeTimerAction constant. Unknown strings are dropped
        // without starting the service.
        val action = if (EnumLookup.of(SmokeTimerAction::class.java).contains(payload)) {
            EnumLookup.of(SmokeTimerAction::class.java).get(payload) as SmokeTimerAction? ?: return
        } else return

        SmokeTimerService.startTimer(context, action)
    }

    /**
     * Provides functions for creating valid [Intent] and [PendingIntent] for use with [SmokeTimerReceiver].
     */
    companion object
    {
        /**
         * Creates an [Intent] to be received by [SmokeTimerReceiver].
         *
         * @param context the Context.
         * @param action the [SmokeTimerAction].
         * @return the resulting Intent.
         */
        fun createIntent(context: Context, action: SmokeTimerAction): Intent {
            // onReceive reads the action back from Intent.action. FLAG_RECEIVER_FOREGROUND
            // delivers the broadcast at foreground priority, so timer actions are not delayed
            // behind background broadcasts.
            return Intents.withAction(Intents.create(context, SmokeTimerReceiver::class.java), action).apply {
                flags = Intent.FLAG_RECEIVER_FOREGROUND
            }
        }

        /**
         * Creates a broadcast [PendingIntent] for [SmokeTimerReceiver].
         *
         * @param context the Context.
         * @param action the [SmokeTimerAction].
         * @return the resulting PendingIntent.
         */
        fun createPendingIntent(context: Context, action: SmokeTimerAction): PendingIntent =
            PendingIntent.getBroadcast(context, 0, createIntent(context, action), PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
