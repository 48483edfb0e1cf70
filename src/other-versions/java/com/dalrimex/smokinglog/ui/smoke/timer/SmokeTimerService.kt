package com.dalrimex.SmokingLog.ui.smoke.timer

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import data.Repository
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.database.entities.SmokeDetailsEntity
import com.dalrimex.SmokingLog.settings.DateAndTimeSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings
import strings.ResourceStrings
import service.BaseService
import config.SettingsLookup
import channels.NotificationChannels
import com.dalrimex.text.format.DurationFormat
import formatting.formatDuration
import java.time.Duration
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import util.Intents
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import enums.EnumParser
import notifications.Notifications

/**
 * Foreground service for the smoke timer; onStartCommand puts up its notification for every
 * action, and isRunning reflects whether an instance exists.
 */
internal class SmokeTimerService : BaseService() {
    /**
     * Interface to application's data.
     */
    private val repository by lazy {
        Repository(context = this)
    }

    /**
     * The length of the timer to save the smoking session.
     */
    private lateinit var timerDuration: Duration

    /**
     * The current coroutine job used to load/destroy the timer.
     */
    private var job: Job? = null

    /**
     * Indicates if the timer is paused.
     */
    private var isPaused: Boolean = false

    /**
     * Indicates if vibration is enabled or disabled for the alarm.
     */
    private var vibrationEnabled = true

    /**
     * The user's most recent smoke details.
     */
    private var smokeDetails: SmokeDetailsEntity? = null

    override fun getLogTag(): String = SmokeTimerService::class.java.simpleName

    /**
     * Class [constants][Companion].
     */
    companion object {
        /**
         * Identifies the notification represented by this class.
         */
        private const val NOTIFICATION_ID = 10001

        /**
         * Indicates if the timer service is running.
         */
        internal val isRunning = AtomicBoolean()

        /**
         * Starts the timer.
         *
         * @param   context         The current context.
         */
        internal fun startTimer(context: Context, action: SmokeTimerAction) {
            // Returns without starting anything when the timer is off, except to deliver Stop to a
            // running timer, so callers need not check the setting first.
            val settings = SettingsLookup.getSettings(context, SmokeTimerSettings::class.java)
            if (!settings.isTimerEnabled && !(action == SmokeTimerAction.Stop && isRunning.get())) {
                return
            }

            val intent = Intents.build(context, SmokeTimerService::class.java, action)
            // From Android O a service started this way must call startForeground within a few
            // seconds, which is why every branch of onStartCommand calls it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            }
            else {
                context.startService(intent)
            }
        }
    }

    /**
     * Creates a notification for the given [stringRes].
     */
    private fun createNotification(@StringRes stringRes: Int): Notification {
        val text = ResourceStrings.getString(accessor = this, stringRes = stringRes)
        return Notifications.timerNotification(context = this, text = text)
                .build()
    }

    /**
     * Stops the timer.
     */
    private fun stopTimer() {
        // Passing true also removes the timer notification.
        stopForeground(/* removeNotification = */true)
        stopSelf()
    }

    /**
     * Loads today's latest smoke when none is known yet, then shows the time spent smoking in the
     * timer notification once a second until the service is stopped.
     */
    private suspend fun loadLatestSmoke() {
        if (smokeDetails == null) {
            val date = SettingsLookup.loadSettings(
                    context = this,
                    settingsClass = DateAndTimeSettings::class.java
            ).today
            smokeDetails = repository.getFlowFor(date).first()
        }
        while (true) {
            smokeDetails?.let {
                val elapsed = Duration.between(it.instant, Instant.now())
                        .formatDuration(this, DurationFormat.LONG_NUMBERS)
                NotificationManagerCompat.from(this).notify(NOTIFICATION_ID,
                        Notifications.timerNotification(context = this, text = elapsed).build())
            }
            delay(1000L)
        }
    }

    /**
     * Saves [details] with the time from its start to now as its duration, then stops the timer.
     */
    private suspend fun saveSmoke(details: SmokeDetailsEntity) {
        repository.saveSmoke(details.copy(duration = Duration.between(details.instant, Instant.now())))
        stopTimer()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before any setup so isRunning is already true while onCreate finishes; onDestroy
        // clears it.
        isRunning.set(true)

        // onCreate runs before the first onStartCommand, so the channel exists before any
        // startForeground call.
        NotificationChannels.createChannel(
                context = this,
                id = "smoking_log_notification_channel_timer_v21",
                nameResId = R.string.timer,
                descriptionResId = R.string.timer_notification_channel_description,
                importance = NotificationManagerCompat.IMPORTANCE_DEFAULT
        )

        // Initial values are read here because timerDuration is lateinit; the observers below only
        // keep them current afterwards.
        vibrationEnabled = SettingsLookup.loadSettings(
                context = this,
                settingsClass = SmokeTimerSettings::class.java
        ).isVibrationEnabled

        timerDuration = SettingsLookup.loadSettings(
                context = this,
                settingsClass = SmokingSettings::class.java
        ).smokeDuration

        SmokeTimerSettings.Lifecycle(owner = this).vibrationEnabledData.observe(this) {
            vibrationEnabled = it
        }

        SmokingSettings.Lifecycle(owner = this).smokeDurationData.observe(this) {
            timerDuration = it
        }

        val date = SettingsLookup.loadSettings(
                context = this,
                settingsClass = DateAndTimeSettings::class.java
        ).today

        // Tracks today's details while the service lives; the collection ends with lifecycleScope
        // on destroy.
        repository.getFlowFor(date).onEach(action = { smokeDetails = it })
                .launchIn(scope = lifecycleScope)
    }

    override fun onDestroy() {
        isRunning.set(false)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A new command discards any load still running from an earlier start.
        job?.cancel()
        job = null

        // Null, blank or unrecognised actions become null and fall to the else branch, which stops
        // the timer.
        val action = intent?.action
            ?.takeUnless(String::isBlank)
            ?.let { input: String ->
                val parser = EnumParser.forClass(SmokeTimerAction::class.java)
                return@let when (parser.isValid(input)) {
                    true -> parser.parse(input)
                    false -> null
                }
            }

        when (action) {
            SmokeTimerAction.Start -> {
                startForeground(NOTIFICATION_ID, createNotification(R.string.loading_smoke))
                job?.cancel()
                job = null
                job = lifecycleScope.launch { loadLatestSmoke() }
            }
            SmokeTimerAction.Stop -> {
                startForeground(NOTIFICATION_ID, createNotification(R.string.saving_smoke))
                when (val details = smokeDetails) {
                    // With no details loaded yet there is nothing to save, so the service stops at
                    // once.
                    null -> stopTimer()
                    else -> lifecycleScope.launch { saveSmoke(details) }
                }
            }
            else -> {
                // Called even though the service stops right away, so the startForegroundService
                // requirement is still met.
                startForeground(NOTIFICATION_ID, createNotification(R.string.stopping_timer))
                stopTimer()
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
