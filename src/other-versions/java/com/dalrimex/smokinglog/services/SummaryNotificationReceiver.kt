/*
 * Turns SummaryNotificationAction broadcasts into smoke logging and summary refreshes. The
 * companion builds the broadcast and pending intents that notification actions fire. onReceive
 * resolves the intent's action name against the registered enum values and ignores everything
 * while the summary service is disabled. It then inserts a smoke directly, routes the request
 * through a confirmation step via SummaryNotificationService, or just restarts the service.
 * insertSmoke runs asynchronously on the application scope: it writes the smoke, then starts the
 * smoke timer, then refreshes the summary notification.
 */
package com.dalrimex.SmokingLog.services

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalrimex.SmokingLog.Application
import com.dalrimex.SmokingLog.database.models.SmokeModel
import com.dalrimex.SmokingLog.models.SmokeConfirmation
import com.dalrimex.SmokingLog.settings.DateAndTimeSettings
import com.dalrimex.SmokingLog.settings.SmokingSettings
import com.dalrimex.SmokingLog.ui.smoke.timer.SmokeTimerAction
import com.dalrimex.SmokingLog.ui.smoke.timer.SmokeTimerReceiver
import enums.EnumRegistry
import intents.Intents
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.SettingsLookup
import repositories.SmokeRepository
import repositories.SummaryRepository
import java.time.Instant

/**
 * Handles [SummaryNotificationAction] intents and optionally starts the [SummaryNotificationService].
 */
class SummaryNotificationReceiver : BroadcastReceiver() {
    companion object {

        /**
         * Creates a broadcast [Intent] for this receiver with the given [action].
         */
        fun createIntent(
            context: Context,
            action: SummaryNotificationAction,
            confirmation: SmokeConfirmation?
        ): Intent {
            return Intents.create(context, SummaryNotificationReceiver::class.java, action)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .apply {
                    if (confirmation != null) {
                        // require throws IllegalArgumentException when a confirmation is paired
                        // with any action other than ConfirmSmoke, so only confirm intents ever
                        // carry the confirmation extra.
                        require(action == SummaryNotificationAction.ConfirmSmoke)
                        // Only the confirmation's id is stored; onReceive reads it back under this
                        // same key through Intents.getFlag.
                        putExtra("com.dalrimex.SmokingLog.extra.SMOKE_CONFIRMATION", confirmation.id)
                    }
                }
        }

        /**
         * Get a [PendingIntent] to invoke a smoke based on a specific [SmokeConfirmation].
         */
        fun createConfirmPendingIntent(
            context: Context,
            confirmation: SmokeConfirmation
        ): PendingIntent {
            val intent = createIntent(context, SummaryNotificationAction.ConfirmSmoke, confirmation)
            // Android treats pending intents with different request codes as distinct. Using
            // confirmation.code keeps one pending intent per confirmation, so FLAG_UPDATE_CURRENT
            // cannot overwrite another confirmation's extra.
            return PendingIntent.getBroadcast(
                context,
                confirmation.code,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        /**
         * Get a [PendingIntent] to execute a specific [SummaryNotificationAction].
         */
        fun createActionPendingIntent(
            context: Context,
            action: SummaryNotificationAction
        ): PendingIntent {
            val intent = createIntent(context, action, null)
            // The request code is derived from the action name, so repeated calls for the same
            // action update one pending intent in place instead of creating new ones.
            return PendingIntent.getBroadcast(
                context,
                action.intentName.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
    }

    /**
     * Inserts a smoke, starts the smoke timer and refreshes the summary notification.
     */
    private fun insertSmoke(context: Context) {
        // The work is launched, so onReceive returns before the smoke is stored.
        Application.applicationScope.launch {
            val repository = SmokeRepository(context)
            // The smoke takes the current instant, the day reported by DateAndTimeSettings, and
            // the configured smoking duration.
            val smoke = SmokeModel(
                Instant.now(),
                SettingsLookup.load(
                    context, DateAndTimeSettings::class.java
                ).today,
                SettingsLookup.load(
                    context,
                    SmokingSettings::class.java
                ).duration
            )
            // The insert completes on the repository's dispatcher before the timer broadcast and
            // the service refresh run. This ordering lets the refreshed summary include the new
            // smoke.
            withContext(repository.dispatcher) {
                repository.insertSmoke(smoke)
            }
            context.sendBroadcast(
                SmokeTimerReceiver.SmokeTimerIntents.createIntent(
                    context,
                    SmokeTimerAction.Start
                )
            )
            SummaryNotificationService.start(context)
        }
    }

    /**
     * Handler for intent actions -- verifies the [intent] action and then executes an action.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // A missing or blank action, or a name not among the registered values, makes the receiver
        // return without doing anything.
        val action = intent.action?.ifBlank { null }
            ?.let { if (EnumRegistry.lookup(SummaryNotificationAction::class.java).contains(it)) EnumRegistry.lookup(SummaryNotificationAction::class.java)[it] else null } ?: return
        // While the service is disabled, every action is dropped, ShowSummary included.
        if (!SummaryNotificationService.isEnabled(context)) {
            return
        } else when (action) {
            SummaryNotificationAction.QuickSmoke -> {
                Application.applicationScope.launch {
                    val summaryRepository = SummaryRepository(context)
                    val today = SettingsLookup.load(context, DateAndTimeSettings::class.java).today
                    val summary = withContext(summaryRepository.dispatcher) {
                        summaryRepository.loadSummary(today)
                    }
                    // If today's summary calls for confirmation, nothing is inserted here. The
                    // service is started with a Pending confirmation instead.
                    if (SmokeConfirmation.shouldConfirm(summary)) {
                        SummaryNotificationService.startServiceCompat(
                            context,
                            SummaryNotificationAction.ConfirmSmoke,
                            SmokeConfirmation.Pending
                        )
                    } else {
                        insertSmoke(context)
                    }
                }
            }
            SummaryNotificationAction.ConfirmSmoke -> {
                // An intent without the extra falls back to Pending.
                val confirmation =
                    Intents.getFlag(
                        intent,
                        "com.dalrimex.SmokingLog.extra.SMOKE_CONFIRMATION",
                        SmokeConfirmation.Pending
                    )
                // Only Smoked inserts a smoke. Any other confirmation value is handed back to the
                // service unchanged.
                if (confirmation == SmokeConfirmation.Smoked) {
                    insertSmoke(context)
                } else {
                    SummaryNotificationService.startServiceCompat(
                        context,
                        SummaryNotificationAction.ConfirmSmoke,
                        confirmation
                    )
                }
            }
            SummaryNotificationAction.ShowSummary -> {
                SummaryNotificationService.start(context)
            }
        }
    }
}
