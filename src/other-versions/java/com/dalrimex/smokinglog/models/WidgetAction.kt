package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumConverter
import enums.EnumConverters
import enums.IdentifiableEnum
import resource.StringResources.getString

/**
 * An enum which represents all [WidgetAction] that can be performed when clicked by the user.
 *
 * This enum implements [IdentifiableEnum], which requires a unique [getId] and the method [getTitle] to be
 * implemented.
 */
enum class WidgetAction(val storedValue: Int) : IdentifiableEnum {

    /**
     * Launch the SmokingLog app.
     */
    Launch(0),

    /**
     * Log a smoke.
     */
    LogSmoke(1),

    /**
     * Quickly log a smoke.
     */
    QuickSmoke(2);

    /**
     * Converter over all [WidgetAction] values, registered with [EnumConverters].
     */
    class WidgetActionRegistry : EnumConverter<WidgetAction>(
        WidgetAction::class.java,
        WidgetAction.values()
    )

    /**
     * This implementation of the [IdentifiableEnum] interface allows implementors to look up their
     * string resources from any [Context].
     *
     * @param context An [Context] to retrieve the value.
     * @return The string resource of the name of this [WidgetAction].
     */
    override fun getTitle(context: Context): String {
        /**
         * This when has no else branch, so a new constant will not compile until it is given a
         * title here.
         */
        return when (this) {
            Launch -> getString(context, R.string.launch)
            LogSmoke -> getString(context, R.string.log_smoke)
            QuickSmoke -> getString(context, R.string.quick_smoke)
        }
    }

    /**
     * Override the method in the [IdentifiableEnum] interface. This is the stable id of this type.
     */
    override fun getId() = storedValue

    companion object {
        /**
         * Register the [WidgetActionRegistry] for use in the app.
         */
        init {
            // This runs when WidgetAction is first initialised, so the converter is missing from
            // EnumConverters until then.
            EnumConverters.register(WidgetActionRegistry())
        }
    }
}
