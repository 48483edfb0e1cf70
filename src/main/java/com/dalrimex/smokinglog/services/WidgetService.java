/*
 * Runs a foreground service that asks SummaryWidgetProvider to refresh the placed summary widgets.
 * onCreate observes the license status and TodayController.summary through WidgetServiceLambda
 * callbacks wrapped in ObserverAdapter. Each start command posts the foreground notification under
 * id 10005 (only on Android O and later) and broadcasts an update for all current widget ids. The
 * static summary gets a starting value when the class loads, and start launches the service only
 * when at least one widget exists.
 */
package com.dalrimex.smokinglog.services;

import androidx.lifecycle.FlowLiveDataConversions;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.database.entities.SummaryEntity;
import com.dalrimex.smokinglog.licensing.LicenseCheckerLifecycle;
import com.dalrimex.smokinglog.models.GoalType;
import com.dalrimex.smokinglog.receivers.SummaryWidgetProvider;
import app.resources.LocalizedStrings;

import common.IntentUtils;

import androidx.core.app.NotificationCompat;

import app.stats.GoalProvider;

import logging.LogTagged;

import java.time.LocalDate;

import androidx.core.app.ServiceCompat;

import app.main.ServiceNotifications;

import app.duration.ObserverAdapter;

import app.notification.InjectableService;
import app.notification.WidgetServiceLambda;


/**
 * The {@link InjectableService} that keeps the widgets up to date.
 */
public final class WidgetService extends InjectableService implements LogTagged {
    /**
     * The current {@link Summary}.
     */
    public static Summary summary;

    /**
     * True only between the end of onCreate and the start of onDestroy.
     */
    public static boolean running;

    static {
        // The starting summary is built at class load from that day's date and the goals
        // GoalProvider returns at that time, so summary is non-null from then on. The date is
        // fixed at load and does not move forward on its own.
        LocalDate date = LocalDate.now();
        Goal smokesPerDayGoal = GoalProvider.goalFor(GoalType.SmokesPerDay);
        Goal timeBetweenSmokesGoal = GoalProvider.goalFor(GoalType.TimeBetweenSmokes);
        summary = new SummaryEntity(date, smokesPerDayGoal, timeBetweenSmokesGoal);
    }

    public WidgetService() {
        super(1);
    }

    public final void updateWidgets() {
        // The update is sent only when at least one widget is placed; with no widgets the method
        // does nothing.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Get the widget ids of the provider. This is needed for the update intent.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new android.content.ComponentName(this, SummaryWidgetProvider.class));

        if (appWidgetIds.length != 0) {
            // Tell the provider to update the widgets with the given ids.
            Intent intent = IntentUtils.createIntent(this, SummaryWidgetProvider.class)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // setFlags replaces any flags already on the intent with FLAG_RECEIVER_FOREGROUND,
            // which gives the broadcast foreground delivery priority.
            Intent updateIntent = intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                    .setFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            sendBroadcast(updateIntent);
        }
    }

    /**
     * See {@link android.app.Service#onCreate}.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Creates the channel before onStartCommand posts the foreground notification on it.
        ServiceNotifications.createServiceNotificationChannel(this);

        // Both observers are bound to this service's lifecycle, so they are removed when it is
        // destroyed.
        new LicenseCheckerLifecycle(this, this).status
                .observe(this, new ObserverAdapter(7, new WidgetServiceLambda(this, 0)));

        FlowLiveDataConversions.asLiveData(TodayController.summary)
                .observe(this, new ObserverAdapter(7, new WidgetServiceLambda(this, 1)));
        // Set only after both observers are registered.
        running = true;
    }

    /**
     * See {@link android.app.Service#onDestroy}.
     */
    @Override
    public final void onDestroy() {
        // Teardown order: clear the flag, remove the foreground notification, cancel the
        // notification with id 10005 that onStartCommand posted, and only then destroy.
        running = false;
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        ServiceNotifications.cancelServiceNotification(this, 10005);
        super.onDestroy();
    }

    /**
     * See {@link android.app.Service#onStartCommand}.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Only Android O and later needs this step: startForegroundService there expects a call to
        // startForeground, while older versions start the service as an ordinary service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String contentText = LocalizedStrings.getStrings(this, R.string.service_is_running, R.string.widget_service);

            NotificationCompat.Builder builder = ServiceNotifications.buildServiceNotification(this, contentText);
            builder.setSmallIcon(R.drawable.ic_baseline_widgets_24);

            // Id 10005 is the one onDestroy cancels, so the two must stay the same.
            startForeground(10005, builder.build());
            ServiceNotifications.showServiceNotification(this, 10005);
        }

        // Every start command pushes a widget refresh, whether or not the notification was posted.
        updateWidgets();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final String getLogTag() {
        return "WidgetService";
    }

    /**
     * Starts the service when at least one summary widget is placed.
     */
    public static void start(android.content.Context context) {
        int[] appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new android.content.ComponentName(context, SummaryWidgetProvider.class));
        // With no widgets placed the service is not started at all, so it does not run without
        // widgets.
        if (appWidgetIds.length != 0) {
            androidx.core.content.ContextCompat.startForegroundService(context, new Intent(context, WidgetService.class));
        }
    }
}
