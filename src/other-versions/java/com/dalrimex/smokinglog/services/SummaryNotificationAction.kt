package com.dalrimex.SmokingLog.services

import enums.EnumRegistration
import enums.EnumRegistry
import enums.NamedEnum

/**
 * Defines all the supported [SummaryNotificationReceiver] intent actions.
 *
 * @property intentName Action name for the intent.
 */
enum class SummaryNotificationAction(override val intentName: String) : NamedEnum {
    /**
     * Action to confirm a smoke when submitting a smoke via the notification.
     */
    ConfirmSmoke("com.dalrimex.SmokingLog.action.CONFIRM_SMOKE"),

    /**
     * A quicker way to insert smokes without the user having to open the app. [QuickSmoke] asks for a
     * confirmation first when the summary of the current day requires it.
     */
    QuickSmoke("com.dalrimex.SmokingLog.action.QUICK_SMOKE"),

    /**
     * Starts the summary notification service.
     */
    ShowSummary("com.dalrimex.SmokingLog.action.SHOW_SUMMARY");

    /**
     * Binds the enum class to its values so an intent action string can be resolved back to a
     * constant.
     */
    class ActionRegistry : EnumRegistration<SummaryNotificationAction>(
        SummaryNotificationAction::class.java, values()
    )

    /**
     * Handles registration of the enum and its available values.
     */
    companion object {
        /**
         * Runs when the enum class is initialized. Enum entries are created before the companion,
         * so values() already holds every action here.
         */
        init {
            EnumRegistry.register(ActionRegistry())
        }
    }
}
