/*
 * Keeps a foreground status bar notification showing today's smoking summary and swaps in
 * short-lived confirmation messages on request. onCreate subscribes to LiveData for the currency
 * format, notification settings, price per smoke and the TodayController summary. Each observer
 * caches its value and calls updateSummaryNotification, which rebuilds the notification and posts
 * it through startForeground. onStartCommand reads an action and a smoke confirmation from the
 * intent; temporary notifications go through startTimedNotification, whose coroutine later calls
 * start so the summary returns. pendingAction is the shared gate: while it is not ShowSummary,
 * observer updates do not overwrite the temporary notification.
 */
package com.dalrimex.SmokingLog.services

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.controllers.TodayController
import com.dalrimex.SmokingLog.database.Summary
import com.dalrimex.SmokingLog.models.NotificationAction
import com.dalrimex.SmokingLog.models.NotificationIcon
import com.dalrimex.SmokingLog.models.SmokeConfirmation
import com.dalrimex.SmokingLog.models.SummaryField
import com.dalrimex.SmokingLog.settings.LocaleSettings
import com.dalrimex.SmokingLog.settings.NotificationSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings
import com.dalrimex.SmokingLog.ui.launcher.LauncherActivity
import com.dalrimex.SmokingLog.ui.smoke.details.SmokeDetailsActivity
import com.dalrimex.licensing.LicenseCheckerLifecycle
import com.dalrimex.text.format.DurationFormat
import e7.getString
import e7.locale
import f.NotificationActions
import f6.BaseService
import f7.SettingsLookup
import h6.NotificationChannels
import j7.Haptics
import java.text.NumberFormat
import java.time.Duration
import k4.ObservedProperty
import k6.getAction
import k6.getEnumExtra
import k6.intentFor
import k6.putAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import l4.PricePerSmokeDefaults
import rb.SummaryFormatter
import s3.Notifications

/**
 * Service used to update the status bar notification in real time.
 *
 * @see BaseService
 */
class SummaryNotificationService : BaseService() {

    /**
     * Currency format used for price fields.
     */
    private var currencyFormat: NumberFormat by ObservedProperty(NumberFormat.getCurrencyInstance(), this)

    /**
     * Cached preference value.
     */
    private var notificationAction: NotificationAction by ObservedProperty(NotificationSettings.summaryActionDefault, this)

    /**
     * Cached preference value.
     */
    private var notificationField1: SummaryField by ObservedProperty(NotificationSettings.summaryField1Default, this)

    /**
     * Cached preference value.
     */
    private var notificationField2: SummaryField by ObservedProperty(NotificationSettings.summaryField2Default, this)

    /**
     * Cached preference value.
     */
    private var notificationField3: SummaryField by ObservedProperty(NotificationSettings.summaryField3Default, this)

    /**
     * Cached preference value.
     */
    private var notificationIcon: NotificationIcon by ObservedProperty(NotificationSettings.summaryIconDefault, this)

    /**
     * Cached preference value.
     */
    private var pricePerSmoke: Float by ObservedProperty(PricePerSmokeDefaults.get(), this)

    /**
     * Latest summary.
     */
    private var summary: Summary? = null

    /**
     * Job that shows the summary again after a timed notification.
     */
    private var timerJob: Job? = null

    /**
     * Service action.
     */
    private var pendingAction: SummaryNotificationAction = SummaryNotificationAction.ShowSummary

    /**
     * Every observer below writes its cached field before calling updateSummaryNotification, so
     * each rebuild reads the newest value.
     */
    override fun onCreate() {
        super.onCreate()

        // The channel is created before any observer can post, because posting on Android O and
        // later needs an existing channel. Changing the id string creates a separate channel
        // rather than renaming this one.
        NotificationChannels.createChannel(
            context = this,
            id = "smoking_log_notification_channel_summary_v21",
            titleId = R.string.summary,
            descriptionId = R.string.summary_notification_channel_description,
            importance = NotificationManagerCompat.IMPORTANCE_DEFAULT
        )

        LocaleSettings.Lifecycle(this).currencyFormatLiveData.observe(this) { newValue ->
            currencyFormat = newValue
            updateSummaryNotification()
        }

        NotificationSettings.Lifecycle(this).apply {
            // This observer caches nothing. It only forces a rebuild, and
            // updateSummaryNotification itself never reads the enable flag.
            enableSummaryLiveData.observe(this@SummaryNotificationService) {
                updateSummaryNotification()
            }

            summaryActionLiveData.observe(this@SummaryNotificationService) { newValue ->
                notificationAction = newValue
                updateSummaryNotification()
            }

            summaryField1LiveData.observe(this@SummaryNotificationService) { newValue ->
                notificationField1 = newValue
                updateSummaryNotification()
            }

            summaryField2LiveData.observe(this@SummaryNotificationService) { newValue ->
                notificationField2 = newValue
                updateSummaryNotification()
            }

            summaryField3LiveData.observe(this@SummaryNotificationService) { newValue ->
                notificationField3 = newValue
                updateSummaryNotification()
            }

            summaryIconLiveData.observe(this@SummaryNotificationService) { newValue ->
                notificationIcon = newValue
                updateSummaryNotification()
            }
        }

        SmokingSettings.Lifecycle(this).pricePerSmokeData.observe(this@SummaryNotificationService) { newValue ->
            pricePerSmoke = newValue
            updateSummaryNotification()
        }

        // The summary flow is observed through this service's lifecycle. Until its first emission
        // summary stays null, which updateSummaryNotification turns into the no-smokes message.
        TodayController.summary.asLiveData().observe(this@SummaryNotificationService) { newValue ->
            summary = newValue
            updateSummaryNotification()
        }

        // This will be set to false in onDestroy().
        running = true
    }

    /**
     * The flag is cleared before the base class tears down, so callers checking running stop
     * seeing true from this point on.
     */
    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    /**
     * A pending timer is cancelled first so an older delay cannot later call start and replace
     * what this intent chooses. A missing action defaults to ShowSummary, and a missing
     * confirmation defaults to Pending.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val timerJob = timerJob
        if (timerJob != null) {
            timerJob.cancel()
        }

        this.timerJob = null

        pendingAction = intent.getAction(SummaryNotificationAction.ShowSummary)
        val smokeConfirmation = intent.getEnumExtra<SmokeConfirmation>("com.dalrimex.SmokingLog.extra.SMOKE_CONFIRMATION", SmokeConfirmation.Pending)
        when (pendingAction) {
            // The confirmation values form a three-step flow. Pending asks the question, Smoked
            // returns to the summary, and Waited shows a brief acknowledgement.
            SummaryNotificationAction.ConfirmSmoke -> when (smokeConfirmation) {
                SmokeConfirmation.Pending -> {
                    Haptics.vibrate(this)

                    val defaultTime = Duration.ofSeconds(30)
                    // The time shown is summary.nextIn when it is at least one minute, and one
                    // minute otherwise. For example, nextIn of 45 seconds gives toMinutes() 0, so
                    // one minute is shown. Twenty minutes is shown as is, and a null summary or
                    // null nextIn gives one minute.
                    val messageTime = if (summary == null) Duration.ofMinutes(1) else summary!!.nextIn?.takeIf { nextTime ->
                        nextTime.toMinutes() >= 1
                    } ?: Duration.ofMinutes(1)

                    // Update the summary notification with the confirmation message.
                    val message = SmokeConfirmation.Companion.formatMessage(this, messageTime, DurationFormat.SHORT_TEXT, false)
                    val notificationBuilder = Notifications.getSummaryNotification(this, message, summary).apply {
                        // Setting this to false lets the replacement of the already visible
                        // notification alert the user again instead of updating silently.
                        setOnlyAlertOnce(false)
                        NotificationActions.addAction(
                            builder = this,
                            context = this@SummaryNotificationService,
                            title = R.string.smoke_confirmation_smoke,
                            intent = SummaryNotificationReceiver.createConfirmPendingIntent(this@SummaryNotificationService, SmokeConfirmation.Smoked)
                        )
                        NotificationActions.addAction(
                            builder = this,
                            context = this@SummaryNotificationService,
                            title = R.string.smoke_confirmation_wait,
                            intent = SummaryNotificationReceiver.createConfirmPendingIntent(this@SummaryNotificationService, SmokeConfirmation.Waited)
                        )
                    }

                    // The question stays up for 30 seconds unless a button press starts the
                    // service sooner and cancels the timer.
                    startTimedNotification(defaultTime, notificationBuilder.build())
                }

                // pendingAction must be reset before the update, or the guard in
                // updateSummaryNotification would return without rebuilding.
                SmokeConfirmation.Smoked -> {
                    // After the user confirmed their smoke, update the summary notification.
                    pendingAction = SummaryNotificationAction.ShowSummary
                    updateSummaryNotification()
                }

                SmokeConfirmation.Waited -> {
                    val defaultTime = Duration.ofSeconds(15)

                    // After the user waited, briefly show the waited message.
                    val message = getString(this, R.string.smoke_confirmation_waited)
                    // The Dismiss button sends a ShowSummary action, so pressing it cancels the
                    // 15-second timer and restores the summary early.
                    val notificationBuilder = Notifications.getSummaryNotification(this, message, summary).apply {
                        NotificationActions.addAction(
                            builder = this,
                            context = this@SummaryNotificationService,
                            title = R.string.dismiss,
                            intent = SummaryNotificationReceiver.createActionPendingIntent(this@SummaryNotificationService, SummaryNotificationAction.ShowSummary)
                        )
                    }

                    startTimedNotification(defaultTime, notificationBuilder.build())
                }
            }

            else -> updateSummaryNotification()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Adds a notification action to a notification builder.
     *
     * @param builder The notification builder.
     * @param action The action to add.
     */
    private fun addNotificationAction(builder: NotificationCompat.Builder, action: NotificationAction) {
        // The when covers both NotificationAction values with no else. A new value needs a branch
        // here and in the secondary-action mapping in updateSummaryNotification.
        val pendingIntent = when (action) {
            NotificationAction.LogSmoke -> SmokeDetailsActivity.createAddPendingIntent(this)

            NotificationAction.QuickSmoke -> SummaryNotificationReceiver.createActionPendingIntent(this, SummaryNotificationAction.QuickSmoke)
        }

        // An icon id of 0 adds the action with its title only.
        builder.addAction(0, action.getTitle(this), pendingIntent)
    }

    /**
     * Starts a timed notification.
     *
     * @param duration Length of time the notification should be displayed for.
     * @param notification Temporary notification.
     */
    private fun startTimedNotification(duration: Duration, notification: Notification) {
        // Any earlier timer is cancelled so at most one pending restore exists at a time.
        val timerJob = timerJob
        if (timerJob != null) {
            timerJob.cancel()
        }

        this.timerJob = null

        // The temporary notification uses the same id as the summary, so it replaces the summary
        // in place instead of adding a second notification.
        startForeground(10002, notification)

        // The coroutine runs in lifecycleScope, so destroying the service cancels the pending
        // restore.
        this.timerJob = lifecycleScope.launch {
            // Wait for the duration to expire and then display the summary again.
            delay(duration.toMillis())
            // start sends a ShowSummary intent. onStartCommand then resets pendingAction and
            // rebuilds the summary.
            start(this@SummaryNotificationService)
        }
    }

    /**
     * Updates the summary notification.
     */
    private fun updateSummaryNotification() {
        // The guard keeps settings and summary changes from replacing a confirmation message while
        // one is on screen.
        if (SummaryNotificationAction.ShowSummary != pendingAction) {
            // A timed notification is currently shown.
            return
        }

        val summary = summary
        // With no last smoke the fields are not formatted at all. Otherwise the three chosen
        // fields fill the localized template in order, using the cached price and currency format.
        var message = if (summary?.last == null) {
            // If there is no last smoke, set the default message.
            getString(this, R.string.no_smokes_recorded)
        } else {
            val field1Text = SummaryFormatter.getFieldText(summary, this, notificationField1, pricePerSmoke, currencyFormat, true)
            val field2Text = SummaryFormatter.getFieldText(summary, this, notificationField2, pricePerSmoke, currencyFormat, true)
            val field3Text = SummaryFormatter.getFieldText(summary, this, notificationField3, pricePerSmoke, currencyFormat, true)
            val messageBuilder = getString(this, R.string.summary_notification_text)
            String.format(locale, messageBuilder, field1Text, field2Text, field3Text)
        }

        val notificationBuilder = Notifications.getSummaryNotification(this, message, summary)
        notificationBuilder.setContentIntent(LauncherActivity.createLaunchPendingIntent(this))

        // Licensed users get both actions, with the chosen one first; for example, QuickSmoke
        // chosen gives QuickSmoke then LogSmoke. Otherwise only LogSmoke is added.
        if (LicenseCheckerLifecycle.isLicensed) {
            // Add the chosen action first, followed by the other one.
            val secondaryAction = when (notificationAction) {
                NotificationAction.LogSmoke -> NotificationAction.QuickSmoke
                NotificationAction.QuickSmoke -> NotificationAction.LogSmoke
            }
            addNotificationAction(notificationBuilder, notificationAction)
            addNotificationAction(notificationBuilder, secondaryAction)
        } else {
            // Always add an add smoke action to the notification.
            addNotificationAction(notificationBuilder, NotificationAction.LogSmoke)
        }

        // Update the notification.
        val notification = notificationBuilder.build()

        // Each update calls startForeground again with the same id, which refreshes the visible
        // notification and keeps the service in the foreground.
        startForeground(10002, notification)
    }

    override fun getLogTag(): String {
        return "SummaryNotificationService"
    }

    companion object {
        /**
         * Static flag to indicate if service is running.
         */
        var running = false

        /**
         * Determines if the summary notification is enabled.
         */
        fun isEnabled(context: Context): Boolean {
            // The enable setting is read on demand from settings, not from the service's cached
            // fields, so it works before the service exists.
            return SettingsLookup.get(context, NotificationSettings::class.java).isSummaryNotificationEnabled
        }

        /**
         * Starts this service.
         */
        fun start(context: Context) {
            // Starting with ShowSummary and no confirmation leads onStartCommand to rebuild the
            // plain summary.
            startServiceCompat(context, SummaryNotificationAction.ShowSummary, null)
        }

        /**
         * Starts this service.
         *
         * @param action The action.
         * @param smokeConfirmation The smoke confirmation.
         */
        fun startServiceCompat(context: Context, action: SummaryNotificationAction, smokeConfirmation: SmokeConfirmation?) {
            // On Android O and later a background start must use startForegroundService. The
            // service then has to call startForeground, which it does through
            // updateSummaryNotification or startTimedNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(createIntent(context, action, smokeConfirmation))
            } else {
                context.startService(createIntent(context, action, smokeConfirmation))
            }
        }

        /**
         * Creates an intent.
         */
        private fun createIntent(context: Context, action: SummaryNotificationAction, smokeConfirmation: SmokeConfirmation?): Intent {
            // A confirmation may only accompany ConfirmSmoke, and require throws
            // IllegalArgumentException otherwise. The enum is stored by its id and read back in
            // onStartCommand through getEnumExtra.
            return intentFor(context, SummaryNotificationService::class.java).putAction(action).apply {
                if (smokeConfirmation != null) {
                    require(SummaryNotificationAction.ConfirmSmoke == action)
                    putExtra("com.dalrimex.SmokingLog.extra.SMOKE_CONFIRMATION", smokeConfirmation.id)
                }
            }
        }
    }
}
