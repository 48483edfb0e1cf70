/*
 * Runs as a foreground service that refreshes every placed SummaryWidgetProvider widget. onCreate
 * observes the license state and TodayController's summary. Each change, and every start command,
 * calls updateWidgets, which broadcasts ACTION_APPWIDGET_UPDATE with the current widget ids to the
 * provider. The companion holds a shared summary, which starts at today's date with the default
 * smokes-per-day and time-between-smokes goals, and builds the intents that start the service.
 */
package com.dalrimex.SmokingLog.services

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

import base.BaseService

import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.controllers.TodayController
import com.dalrimex.SmokingLog.database.Goal
import com.dalrimex.SmokingLog.database.Summary
import com.dalrimex.SmokingLog.database.entities.SummaryEntity
import com.dalrimex.SmokingLog.licensing.LicenseCheckerLifecycle
import com.dalrimex.SmokingLog.models.GoalType
import com.dalrimex.SmokingLog.receivers.SummaryWidgetProvider

import intents.Intents

import java.time.LocalDate

import notifications.Notifications

import resources.getStrings

import widgets.AppWidgetManagerHolder

/**
 * A service that updates the App Widget.
 */
class WidgetService : BaseService() {

    companion object {

        /**
         * Foreground notification id, distinct from WearService's 10003 so the two notifications
         * do not replace each other.
         */
        private const val WIDGET_NOTIFICATION_ID = 10004

        /**
         * The current state of the [SummaryWidgetProvider].
         */
        var summary: Summary =
            SummaryEntity(
                LocalDate.now(),
                Goal.forType(GoalType.SmokesPerDay),
                Goal.forType(GoalType.TimeBetweenSmokes)
            )

        /**
         * Creates an [Intent] that starts the [WidgetService].
         *
         * @param context [Context] - android context
         *
         * @return [Intent] - the [WidgetService] intent
         */
        fun getServiceIntent(context: Context): Intent {
            return Intents.create(context, WidgetService::class.java)
        }

        /**
         * Creates a [PendingIntent] for the [SummaryWidgetProvider].
         *
         * @param context [Context] - android context
         *
         * @return [PendingIntent] - the [WidgetService] intent
         */
        @JvmName("createIntent")
        fun createIntent(context: Context): PendingIntent {
            // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls resolve to the same
            // PendingIntent, whose extras are replaced by those of the newest intent.
            return PendingIntent.getService(
                context,
                0,
                getServiceIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * Starts the [WidgetService].
         *
         * @param context [Context] - android context
         */
        fun startWidgetService(context: Context) {
            // Starts through the application context. On O and later, startForegroundService
            // obliges onStartCommand to call startForeground, which it does on those versions.
            val appContext = context.applicationContext
            val serviceIntent = getServiceIntent(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appContext.startForegroundService(serviceIntent)
            } else {
                appContext.startService(serviceIntent)
            }
        }
    }

    override fun getLogTag(): String {
        return "WidgetService"
    }

    override fun onCreate() {
        super.onCreate()

        Notifications.initialize(this)

        // Update the widget when the license state changes.
        LicenseCheckerLifecycle(this, this).stateLive.observe(this, Observer {
            // Both observers are bound to the service lifecycle, and each value triggers a full
            // widget refresh, including the first value delivered right after registration.
            updateWidgets()
        })

        // Update the widget when the summary updates.
        TodayController
            .summaryState
            .asLiveData()
            .observe(this, Observer {
                updateWidgets()
            })
    }

    /**
     * Leaves the foreground state and removes its notification before the base class tears down.
     */
    override fun onDestroy() {
        stopForeground(true)
        Notifications.cancel(WIDGET_NOTIFICATION_ID)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val contentText = getStrings(this, R.string.service_is_running, R.string.widget_service)
            val widgetServiceNotification = Notifications
                .getService(this, contentText)
                .apply { setSmallIcon(R.drawable.ic_baseline_widgets_24) }
                .build()

            // Show the notification.
            startForeground(WIDGET_NOTIFICATION_ID, widgetServiceNotification)
            Notifications.show(this, WIDGET_NOTIFICATION_ID)
        }

        // Runs on every start command, so each start, including one sent through createIntent's
        // PendingIntent, refreshes the widgets.
        updateWidgets()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Looks up the ids of all widgets bound to SummaryWidgetProvider. When at least one exists, it
     * sends a single broadcast carrying all of the ids; with no widgets placed, nothing is sent.
     */
    private fun updateWidgets() {
        val widgetManager = AppWidgetManagerHolder.get(this)
        val summaryWidgets = widgetManager.getAppWidgetIds(
            ComponentName(
                this,
                SummaryWidgetProvider::class.java
            )
        )

        if (summaryWidgets.isNotEmpty()) {
            Intents.create(this, SummaryWidgetProvider::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .let {
                    it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, summaryWidgets)
                    // Assigning flags replaces any flags already on the intent;
                    // FLAG_RECEIVER_FOREGROUND lets the receiver run at foreground priority.
                    it.flags = Intent.FLAG_RECEIVER_FOREGROUND
                    sendBroadcast(it)
                }
        }
    }
}
