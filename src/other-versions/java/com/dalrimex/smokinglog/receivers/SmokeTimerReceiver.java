package com.dalrimex.SmokingLog.receivers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import b.y.T;

import com.dalrimex.SmokingLog.services.SmokeTimerService;

/**
 * Receives broadcasts that are supposed to start, stop or cancel the smoke timer service.
 * <br><br>
 * Use either {@link #buildIntent(String)} or {@link #buildPendingIntent(Context, String)} to
 * send broadcasts to this receiver - DO NOT create an explicit {@link Intent} without using
 * one of those methods.
 */
public class SmokeTimerReceiver extends android.content.BroadcastReceiver {
    /**
     * Returns an {@link Intent} for the action specified in {@code action}.
     * The action must be one of "com.dalrimex.SmokingLog.action.CANCEL_TIMER",
     * "com.dalrimex.SmokingLog.action.START_TIMER" or "com.dalrimex.SmokingLog.action.STOP_TIMER";
     * check first with {@link #isTimerAction(String)} to make sure the action is valid for
     * this receiver.
     *
     * @param action one of the supported timer actions
     * @return {@link Intent}
     */
    public static Intent buildIntent(String action) {
        T.a("action", isTimerAction(action));
        Intent intent = new Intent(action);
        // The explicit package and class name send the broadcast only to this receiver. Both
        // strings must be updated if the package or this class is renamed.
        intent.setClassName("com.dalrimex.SmokingLog",
                "com.dalrimex.SmokingLog.receivers.SmokeTimerReceiver");
        return intent;
    }

    /**
     * Returns an {@link PendingIntent} for the action specified in {@code action}.
     * The action must be one of "com.dalrimex.SmokingLog.action.CANCEL_TIMER",
     * "com.dalrimex.SmokingLog.action.START_TIMER" or "com.dalrimex.SmokingLog.action.STOP_TIMER";
     * check first with {@link #isTimerAction(String)} to make sure the action is valid for
     * this receiver.
     *
     * @param action one of the supported timer actions
     * @return {@link PendingIntent}
     */
    public static PendingIntent buildPendingIntent(Context context, String action) {
        T.a("action", isTimerAction(action));
        Intent intent = new Intent(action);
        intent.setClassName("com.dalrimex.SmokingLog",
                "com.dalrimex.SmokingLog.receivers.SmokeTimerReceiver");
        // Every action uses request code 0, but PendingIntents are also matched by their intent
        // action, so the three actions still give three distinct PendingIntents.
        // FLAG_UPDATE_CURRENT updates an existing one instead of creating a duplicate.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns whether {@code action} is "com.dalrimex.SmokingLog.action.CANCEL_TIMER",
     * "com.dalrimex.SmokingLog.action.START_TIMER" or "com.dalrimex.SmokingLog.action.STOP_TIMER".
     *
     * @param action {@link String}
     * @return true if the action is one of the supported actions, otherwise false
     */
    public static boolean isTimerAction(String action) {
        // equals is called on the literals, so a null action returns false instead of throwing.
        return "com.dalrimex.SmokingLog.action.CANCEL_TIMER".equals(action)
                || "com.dalrimex.SmokingLog.action.START_TIMER".equals(action)
                || "com.dalrimex.SmokingLog.action.STOP_TIMER".equals(action);
    }

    /**
     * Receives a timer action and sends that action to the
     * {@link SmokeTimerService} for further processing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Actions outside the three timer actions are dropped here, so only those reach
        // SmokeTimerService.
        if (T.h(action) || !isTimerAction(action)) {
            return;
        }

        // Forward action to SmokeTimerService
        SmokeTimerService.sendAction(context, action);
    }
}
