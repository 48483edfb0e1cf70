/*
 * Keeps today's goals, smoke details and summary in state flows and runs its own lifecycle from
 * how many collectors those flows have. Its own lifecycle is started while outside collectors
 * exist and stopped when they leave. While started, database queries for the current date are
 * copied into the states. Each summary value then yields a delay that goes through
 * UpdateDelayHolder's listener to a coroutine, which waits and calls refreshSummary. That call
 * either switches currentDate or re-emits the summary, closing the loop. Screen events and the
 * date offset setting also feed this loop.
 */
package com.dalrimex.SmokingLog.controllers

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.appContext
import com.dalrimex.SmokingLog.database.Goal
import com.dalrimex.SmokingLog.database.SmokeDetails
import com.dalrimex.SmokingLog.database.SmokingLogDatabase
import com.dalrimex.SmokingLog.database.Summary
import com.dalrimex.SmokingLog.database.entities.GoalEntity
import com.dalrimex.SmokingLog.database.entities.SmokeDetailsEntity
import com.dalrimex.SmokingLog.database.entities.SummaryEntity
import com.dalrimex.SmokingLog.models.GoalType
import com.dalrimex.SmokingLog.models.GoalValue
import com.dalrimex.SmokingLog.services.SummaryNotificationService
import com.dalrimex.SmokingLog.settings.DateAndTimeSettings
import datetime.isPositive
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logger.log
import logging.Loggable
import preferences.getSettings
import prefs.AppSettings
import prefs.GoalSettings
import prefs.PreferenceSettings
import state.Versioned
import updates.UpdateDelay
import util.versioned

/**
 * Provides flows of the goals, smoke details and summary for the current date. The controller is its own
 * lifecycle owner and is started while anything outside of it collects those flows.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object TodayController : LifecycleOwner, Loggable {

    private val context by lazy { appContext() }
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    /**
     * The date every database query is keyed on, read from the settings; only updateDateIfChanged
     * writes it.
     */
    private val currentDate by lazy { MutableStateFlow(getSettings(context, DateAndTimeSettings::class.java).today) }
    private val settings by lazy { AppSettings(context) }
    /**
     * Not lazy, since init uses it directly to drive the lifecycle.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Lazy, so it is first created when the summary collector reads screenOn.
     */
    private val screenReceiver by lazy { ScreenReceiver(context, this) }
    private val goalSettings by lazy { GoalSettings(context) }
    private val preferenceSettings by lazy { PreferenceSettings(context) }
    /**
     * flatMapLatest drops the previous date's query when currentDate changes, so only the current
     * date's rows reach the state. The two flows below work the same way.
     */
    private val goalsDateFlow by lazy {
        currentDate.flatMapLatest { date ->
            SmokingLogDatabase.getInstance(context).goalDao().findForDateFlow(date)
        }
    }
    private val detailsDateFlow by lazy {
        currentDate.flatMapLatest { date ->
            SmokingLogDatabase.getInstance(context).smokeDetailsDao().findForDateFlow(date)
        }
    }
    private val summaryDateFlow by lazy {
        currentDate.flatMapLatest { date ->
            SmokingLogDatabase.getInstance(context).summaryDao().findForDateFlow(date)
        }
    }

    /**
     * Defaults for both goal types, shown until the database emits for the date.
     */
    private val goalsState by lazy {
        MutableStateFlow(
            mapOf(
                GoalType.SmokesPerDay to GoalEntity.fromType(GoalType.SmokesPerDay),
                GoalType.TimeBetweenSmokes to GoalEntity.fromType(GoalType.TimeBetweenSmokes)
            )
        )
    }
    private val smokeDetailsState by lazy { MutableStateFlow(emptyList<SmokeDetailsEntity>()) }
    /**
     * The summary is wrapped in versioned so refreshSummary can assign a fresh wrapper around the
     * same summary.
     */
    private val summaryState by lazy {
        MutableStateFlow(
            versioned(
                SummaryEntity(
                    getSettings(context, DateAndTimeSettings::class.java).today,
                    Goal.create(GoalType.SmokesPerDay),
                    Goal.create(GoalType.TimeBetweenSmokes)
                )
            )
        )
    }
    /**
     * Shared by the scheduling coroutine, which installs the listener, and the summary collector
     * and screen receiver, which call it.
     */
    private val updateDelayHolder = UpdateDelayHolder()

    // Total number of collectors of the three state flows.
    private val subscriberCount: StateFlow<Int> = combine(
        goalsState.subscriptionCount,
        smokeDetailsState.subscriptionCount,
        summaryState.subscriptionCount
    ) { counts -> counts.sum() }.stateIn(scope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Goals for today.
     */
    val goals: Flow<Map<GoalType, Goal>> = goalsState

    /**
     * Smoke details for today.
     */
    val smokeDetails: Flow<List<SmokeDetails>> = smokeDetailsState

    /**
     * Summary for today.
     */
    val summary: Flow<Summary?> = summaryState.map { it.value }

    init {
        // Each time the lifecycle reaches STARTED a listener is installed; it is removed in the
        // finally block when the lifecycle drops below STARTED.
        scope.launch {
            lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.STARTED) {
                coroutineScope {
                    // Refreshes the summary once the requested delay has passed; a zero delay cancels it.
                    var pending: Job? = null
                    updateDelayHolder.listener = UpdateDelayHolder.DelayListener { updateDelay ->
                        synchronized(updateDelayHolder) {
                            pending?.cancel()
                            // A launched job is a child of this coroutineScope, so stopping the
                            // lifecycle also cancels a wait in progress.
                            pending = if (updateDelay.isPositive()) {
                                launch {
                                    delay(updateDelay.toMillis())
                                    refreshSummary()
                                }
                            } else {
                                null
                            }
                        }
                    }
                    try {
                        // Keeps the scope and its listener alive until the lifecycle leaves
                        // STARTED.
                        awaitCancellation()
                    } finally {
                        updateDelayHolder.listener = null
                    }
                }
            }
        }

        // Each change in the count also refreshes the summary. With the controller started and one
        // outside summary collector, the count is 2 and 2 > 1 stays active. When that collector
        // leaves, the count is 1 and 1 > 1 stops it. When stopped, one new collector gives 1 > 0
        // and starts it.
        subscriberCount
            .onEach { log { "***************** $it subscribers" } }
            .onEach { refreshSummary() }
            // While started, the controller's own summary collector counts as one subscriber.
            .map { subscribers ->
                subscribers > if (getLifecycle().currentState >= Lifecycle.State.STARTED) 1 else 0
            }
            .distinctUntilChanged()
            .onEach { active ->
                if (active) {
                    log { "Subscribers active, starting" }
                    // LifecycleRegistry must be moved on the main thread.
                    withContext(Dispatchers.Main) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    }
                } else {
                    log { "No subscribers, stopping" }
                    withContext(Dispatchers.Main) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    }
                }
            }
            .launchIn(scope)

        lifecycleScope.launch {
            lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // These three collectors run only while STARTED, so the database is queried only
                // while something outside collects.
                goalsDateFlow.onEach { goalsState.emit(it) }.launchIn(this)
                detailsDateFlow.onEach { smokeDetailsState.emit(it) }.launchIn(this)
                summaryDateFlow.onEach { summaryState.emit(versioned(it)) }.launchIn(this)
                summaryState.onEach {
                    // Any earlier scheduled refresh is cancelled before a new delay is worked out.
                    updateDelayHolder.resetDelay()
                    // If the date changed, the new date's query emits a new summary, so this value
                    // is skipped.
                    if (!updateDateIfChanged()) {
                        val notificationRunning = SummaryNotificationService.isRunning(context)
                        val screenOn = screenReceiver.screenOn.get()
                        val summary = summaryState.value.value
                        // With the screen on, the refresh follows lastWas minute by minute.
                        var updateDelay: Duration = if (screenOn) {
                            val lastWas = summary?.lastWas
                            if (lastWas == null) {
                                Duration.ZERO
                            } else {
                                // Seconds until the displayed minute changes.
                                val changesIn = 60 - (lastWas.seconds - lastWas.toMinutes() * 60)
                                Duration.ofSeconds(if (changesIn in 1L..60L) changesIn else 60L)
                            }
                        } else if (summary?.last == null) {
                            Duration.ZERO
                        } else {
                            val progress = GoalValue.LastSmokeTime.progress(summary)
                            val timeBetweenSmokesGoalMillis = summary.timeBetweenSmokesGoal.toMillis()
                            UpdateDelay.log { "Last smoke progress: $progress" }
                            val last: Instant = summary.last!!
                            // With a 60-minute goal and the last smoke at 10:00, progress below
                            // 0.75 waits until 10:45, and below 1.0 waits until 11:00. A target
                            // already in the past gives a negative duration, which schedules
                            // nothing.
                            when {
                                progress < 0.75 -> Duration.between(
                                    Instant.now(),
                                    last.plusMillis((timeBetweenSmokesGoalMillis * 0.75).toLong())
                                )
                                progress < 1.0 -> Duration.between(
                                    Instant.now(),
                                    last.plusMillis(timeBetweenSmokesGoalMillis)
                                )
                                else -> Duration.ZERO
                            }
                        }
                        // Padding is added only to positive delays, so zero still means no
                        // refresh; the result is then capped at MAX_DELAY.
                        updateDelay = if (updateDelay.isPositive()) updateDelay.plus(UpdateDelay.PADDING) else updateDelay
                        updateDelay = minOf(updateDelay, UpdateDelay.MAX_DELAY)
                        // A refresh is scheduled only when its result can be seen, on screen or in
                        // the running notification.
                        if (updateDelay.isPositive() && (screenOn || notificationRunning)) {
                            updateDelayHolder.listener?.onDelayChanged(updateDelay)
                            log { "Next update in $updateDelay (screen on: $screenOn, notification running: $notificationRunning)" }
                        } else {
                            log { "No update scheduled for $updateDelay (screen on: $screenOn, notification running: $notificationRunning)" }
                        }
                    }
                }.launchIn(this)
            }
        }

        // The observer only receives values while this owner is at least STARTED; an offset change
        // can move today to another date.
        DateAndTimeSettings.Lifecycle(this).offsetMinutesLive.observe(this) {
            updateDateIfChanged()
        }

        // Moves the registry to CREATED; the subscriber count then moves it between CREATED and
        // STARTED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * Re-emits the summary so the collector recomputes the delay, unless the date changed, in
     * which case the new query supplies it.
     */
    private fun refreshSummary() {
        if (!updateDateIfChanged()) {
            updateDelayHolder.resetDelay()
            summaryState.value = Versioned(summaryState.value.value)
        }
    }

    /**
     * Returns true only when currentDate was moved to a new date.
     */
    private fun updateDateIfChanged(): Boolean {
        val now = getSettings(context, DateAndTimeSettings::class.java).today
        if (now != currentDate.value) {
            currentDate.value = now
            return true
        }
        return false
    }

    override val logTag: String
        get() = "TodayController"

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    class ScreenReceiver(context: Context, owner: LifecycleOwner) : com.dalrimex.receivers.ScreenReceiver(context, owner) {

        /**
         * Without the notification this only cancels the pending refresh; a notification in use
         * gets a refresh, which schedules the minute-by-minute updates.
         */
        override fun onScreenOn(context: Context) {
            if (SummaryNotificationService.isRunning(context)) {
                refreshSummary()
            } else {
                updateDelayHolder.resetDelay()
            }
        }

        override fun onScreenOff(context: Context) {
            // Refreshes so the next delay is worked out from goal progress instead of the minute
            // display.
            refreshSummary()
        }
    }

    class UpdateDelayHolder {
        /**
         * Volatile because the listener is set on the default dispatcher and read from the main
         * thread.
         */
        @Volatile
        var listener: DelayListener? = null

        /**
         * A zero delay cancels the pending refresh and schedules none; it does nothing when no
         * listener is installed.
         */
        fun resetDelay() {
            listener?.onDelayChanged(Duration.ZERO)
        }

        fun interface DelayListener {
            fun onDelayChanged(delay: Duration)
        }
    }
}
