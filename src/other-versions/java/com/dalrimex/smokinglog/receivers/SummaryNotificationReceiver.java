package com.dalrimex.SmokingLog.receivers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import b.y.T;

import com.dalrimex.SmokingLog.models.Goal;
import com.dalrimex.SmokingLog.models.GoalType;
import com.dalrimex.SmokingLog.models.Smoke;
import com.dalrimex.SmokingLog.models.SmokeConfirmation;
import com.dalrimex.SmokingLog.services.SummaryNotificationService;

import lib.smoking.core.data.SmokingRepository;
import lib.smoking.core.settings.UserSettings;

/**
 * Receives broadcasts from the summary dashboard notification.
 */
public class SummaryNotificationReceiver extends android.content.BroadcastReceiver {
    /**
     * Builds an intent for the given action. If you're building an intent for the
     * action "com.dalrimex.SmokingLog.action.CONFIRM_SMOKE", you should also pass in
     * an argument for {@code confirmedSmoke}, which is the new {@link SmokeConfirmation}
     * status for the smoke.
     *
     * @param action         {@link String}
     * @param confirmedSmoke {@link SmokeConfirmation}, may be null
     * @return {@link Intent}
     */
    public static Intent buildIntent(String action, SmokeConfirmation confirmedSmoke) {
        // Validate action is for this receiver
        T.a("action", isSummaryAction(action));

        // Create explicit class name so this receiver intercepts the intent
        Intent intent = new Intent(action);
        // The explicit component targets this receiver only, and the strings must follow any
        // rename of the package or class.
        intent.setClassName("com.dalrimex.SmokingLog",
                "com.dalrimex.SmokingLog.receivers.SummaryNotificationReceiver");

        // A confirmation may only accompany CONFIRM_SMOKE. With null, no extra is added, and
        // onReceive then reads the default Pending.
        if (confirmedSmoke != null) {
            // Validate confirmedSmoke only if the action is for confirming a smoke
            T.a("action", "com.dalrimex.SmokingLog.action.CONFIRM_SMOKE".equals(action));

            // Add confirmed smoke as extra
            intent.putExtra("com.dalrimex.SmokingLog.extra.SMOKE_CONFIRMATION", confirmedSmoke.getId());
        }

        return intent;
    }

    /**
     * Builds a {@link PendingIntent} for the given {@code action}.
     *
     * @param context {@link Context}
     * @param action  {@link String}
     * @return {@link PendingIntent}
     */
    public static PendingIntent buildPendingIntent(Context context, String action) {
        // The action's hashCode is the request code, so each action gets its own PendingIntent.
        // The action must not be null, because hashCode is called before buildIntent checks it.
        return PendingIntent.getBroadcast(context, action.hashCode(), buildIntent(action, null),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds a {@link PendingIntent} that carries the given smoke confirmation state.
     *
     * @param context   {@link Context}
     * @param confirmed the new {@link SmokeConfirmation} status for the smoke
     * @return {@link PendingIntent}
     */
    public static PendingIntent buildConfirmPendingIntent(Context context,
                                                          SmokeConfirmation confirmed) {
        // Add 10000 to the id so this id doesn't conflict with the id's from buildPendingIntent
        return PendingIntent.getBroadcast(context, confirmed.getId() + 10000, buildIntent
                ("com.dalrimex.SmokingLog.action.CONFIRM_SMOKE", confirmed), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Logs a new smoke to the database and starts the smoke timer in the background.
     *
     * @param context {@link Context}
     */
    public final void logSmokeAndStartTimer(Context context) {
        // Log new smoke
        SmokingRepository.addSmoke(context, new Smoke(new UserSettings(context).getDefaultSmokeType()));

        // Start timer
        context.sendBroadcast(SmokeTimerReceiver.buildIntent("com.dalrimex.SmokingLog.action.START_TIMER"));
    }

    /**
     * Nothing happens unless the action is one of the three summary actions and
     * SummaryNotificationService is running. CONFIRM_SMOKE logs a smoke only for Smoked, and
     * QUICK_SMOKE either logs directly or asks for confirmation.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Read the intent's action, return if the action is null or not handled by this receiver
        String action = intent.getAction();
        if (T.h(action) || !isSummaryAction(action)) {
            return;
        }

        // If the summary notification service is not running, return
        if (!SummaryNotificationService.isRunning(context)) {
            return;
        }

        // Handle action
        switch (action) {
            case "com.dalrimex.SmokingLog.action.CONFIRM_SMOKE":
                // A missing extra falls back to Pending, so such an intent goes to
                // handleSmokeConfirmation rather than logging a smoke.
                SmokeConfirmation confirmedSmoke = SmokeConfirmation.getValue(
                        intent.getIntExtra("com.dalrimex.SmokingLog.extra.SMOKE_CONFIRMATION",
                                SmokeConfirmation.Pending
                                        .getId()));
                // The smoke is stored and the timer broadcast sent before the notification is
                // refreshed.
                if (confirmedSmoke == SmokeConfirmation.Smoked) {
                    // User confirmed they actually did just smoke
                    // Log new smoke
                    logSmokeAndStartTimer(context);

                    // Update the notification
                    SummaryNotificationService.updateNotification(context);
                } else {
                    // Pass the confirmation state on to the service
                    SummaryNotificationService.handleSmokeConfirmation(context, confirmedSmoke);
                }
                break;
            case "com.dalrimex.SmokingLog.action.QUICK_SMOKE":
                // Before logging, check the delay of the latest smoke against the time between
                // smokes goal. If it is more than 15 seconds, ask the user to confirm. If not,
                // log the new smoke and update the notification
                Smoke latestSmoke = SmokingRepository.getInstance(context).getLatestSmoke();
                Goal timeBetweenGoal = SmokingRepository.getGoal(context, GoalType.TimeBetweenSmokes);
                // The delay is divided by 1000 and rounded. For example, 15400 gives 15 and is
                // logged directly, while 15600 gives 16 and asks for confirmation. With no earlier
                // smoke the value is -1, so the first smoke is logged without confirmation.
                long timeSinceLastSmoke = latestSmoke == null ? -1 : Math.round
                        (T.a(latestSmoke, timeBetweenGoal).getSmokeDelay() / 1000d);
                if (timeSinceLastSmoke > 15) {
                    // Delay is more than 15 seconds, show confirmation
                    SummaryNotificationService.handleSmokeConfirmation(context, SmokeConfirmation.Pending);
                } else {
                    // Log new smoke
                    logSmokeAndStartTimer(context);

                    // Update the notification
                    SummaryNotificationService.updateNotification(context);
                }
                break;
            case "com.dalrimex.SmokingLog.action.SHOW_SUMMARY":
                // Refresh the notification
                SummaryNotificationService.updateNotification(context);
                break;
        }
    }

    /**
     * Returns true if the action is one that this receiver supports.
     *
     * @param action String
     * @return whether the action is supported by this receiver
     */
    public static boolean isSummaryAction(String action) {
        // equals is called on the literals, so a null action returns false instead of throwing.
        return "com.dalrimex.SmokingLog.action.CONFIRM_SMOKE".equals(action)
                || "com.dalrimex.SmokingLog.action.QUICK_SMOKE".equals(action)
                || "com.dalrimex.SmokingLog.action.SHOW_SUMMARY".equals(action);
    }
}
