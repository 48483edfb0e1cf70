package com.dalrimex.SmokingLog.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrimex.SmokingLog.content.SmokeRepository;
import com.dalrimex.SmokingLog.model.DateField;
import com.dalrimex.SmokingLog.model.Smoke;
import com.dalrimex.SmokingLog.model.SmokeSetting;
import com.dalrimex.SmokingLog.services.SummaryService;
import com.dalrimex.SmokingLog.tasks.LogSmokeTask;
import com.dalrimex.SmokingLog.util.DateHelper;
import com.dalrimex.SmokingLog.util.DurationCalculator;

import java.util.Date;

/**
 * <para>
 * A simple {@link BroadcastReceiver} which listens for a specific {@link Intent} and then logs
 * a smoke. If confirmation is requested and the interval computed from the last smoke is more
 * than fifteen seconds, it asks for confirmation first.
 * </para>
 */
public class LogSmokeReceiver extends BroadcastReceiver {
    //<editor-fold desc="ATTRIBUTES">
    //<editor-fold desc="PRIVATE">
    //<editor-fold desc="STATICS">
    /**
     * Logcat identifier.
     */
    private final static String LOG_TAG = "LogSmokeReceiver";
    //</editor-fold>
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="METHODS">
    //<editor-fold desc="PRIVATE">
    //<editor-fold desc="STATICS">

    /**
     * <para>
     * Logs the given {@link Date} as a {@link Smoke}, and displays a Toast message when the task
     * is completed, if configured to do so.
     * </para>
     * @param context Our current context.
     * @param time Our time.
     * @param showToast If we should show a Toast on completion of the task.
     */
    private static void logSmoke(Context context, Date time, boolean showToast) {
        // Logging goes through LogSmokeTask, and showToast is passed on unchanged.
        new LogSmokeTask(context, showToast).execute(new Smoke(time));
    }
    //</editor-fold>
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="METHODS">
    //<editor-fold desc="PUBLIC">
    //<editor-fold desc="OVERRIDES">

    /** {@inheritDoc} */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Get configuration
        final boolean logConfirm = intent.getBooleanExtra("com.dalrimex.SmokingLog.extra.SHOW_CONFIRMATION", false);
        // This defaults to false when the extra is absent. createPendingIntent never sets it, so
        // broadcasts from those pending intents log without a toast.
        final boolean showToast = intent.getBooleanExtra("com.dalrimex.SmokingLog.extra.SHOW_TOAST", false);
        // The interval is checked only when the broadcast asks for it. createPendingIntent always
        // sets that extra to true.
        if (logConfirm) {
            // Confirmation may be required before logging
            boolean some = intent.getBooleanExtra("com.dalrimex.SmokingLog.extra.CONFIRM_SMOKE", false);
            // Get previous smoke
            Smoke prev = SmokeRepository.getLastSmoke(context);
            // Get setting
            SmokeSetting setting = SmokeRepository.getSetting(context, DateField.SmokeTime);
            // Calculate time difference in seconds
            long diff = prev == null ? -1 : (long) Math.round(DurationCalculator.getInterval(prev, setting).duration / 1e3);
            // The interval is rounded to whole seconds. For example, 20,400 ms gives 20, which
            // asks for confirmation, while 15,400 ms gives 15, which logs at once. With no
            // previous smoke the value is -1, so it always logs. When the confirm extra is set,
            // the check is skipped, the summary notification is restored and the smoke is logged.
            if (diff > 15 && !some) {
                // Make the user confirm smoke log before completing task
                SummaryService.startNotification(context, 1);
            } else {
                // Reset notification and log smoke without confirmation
                SummaryService.startNotification(context, 2);
                // Log the smoke to the database
                logSmoke(context, DateHelper.normalize(new Date()), showToast);
            }
        } else {
            // Simply log the smoke to the database
            logSmoke(context, DateHelper.normalize(new Date()), showToast);
        }
    }
    //</editor-fold>
    //</editor-fold>
    //<editor-fold desc="STATICS">

    /**
     * <para>
     * Creates a {@link PendingIntent} which targets this class ({@link LogSmokeReceiver}).
     * This is a convenient alternative to calling {@link #createPendingIntent(Context, boolean)}
     * with quickConfirm set to {@code false}.
     * </para>
     * @return A pending intent.
     */
    public static PendingIntent createPendingIntent(Context context) {
        // This still sets the confirmation extra to true, so this path asks for confirmation when
        // more than 15 s have passed.
        return createPendingIntent(context, false);
    }

    /**
     * <para>
     * Creates a {@link PendingIntent} which targets this class ({@link LogSmokeReceiver}).
     * </para>
     * @param quickConfirm If true, we will indicate that this intent is being delivered due to user
     *                     acknowledging a smoke confirm alert.
     * @return A pending intent.
     */
    public static PendingIntent createPendingIntent(Context context, boolean quickConfirm) {
        // Both overloads use the same action and component, and quickConfirm selects the request
        // code, so each variant resolves to its own PendingIntent. The extras are not part of that
        // match, and FLAG_UPDATE_CURRENT makes the most recently built extras apply to every holder
        // of that variant.
        final Intent intent = new Intent("com.dalrimex.SmokingLog.action.LOG_SMOKE");
        // An explicit component means only this receiver gets the broadcast.
        intent.setClassName("com.dalrimex.SmokingLog", "com.dalrimex.SmokingLog.receivers.LogSmokeReceiver");
        intent.putExtra("com.dalrimex.SmokingLog.extra.CONFIRM_SMOKE", quickConfirm);
        intent.putExtra("com.dalrimex.SmokingLog.extra.SHOW_CONFIRMATION", true);
        return PendingIntent.getBroadcast(context, quickConfirm ? 1 : 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }
    //</editor-fold>
    //</editor-fold>
}
