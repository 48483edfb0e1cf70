package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumConverter
import enums.EnumConverters
import enums.IdentifiableEnum
import resource.StringFormatting.getStrings
import resource.StringResources.getString

/**
 * This enum represents all possible [SummaryField] that can be displayed by the summary widget.
 *
 * This enum implements [IdentifiableEnum], which requires a unique [getId] and the method [getTitle] to be
 * implemented.
 */
enum class SummaryField(val storedValue: Int) : IdentifiableEnum {

    /**
     * Display Current Time Between.
     */
    TimeBetween(0),

    /**
     * Display Current Count.
     */
    Count(1),

    /**
     * Display Last Smoke.
     */
    Last(2),

    /**
     * Display the Money Spent Smoking.
     */
    Money(4),

    /**
     * Display the Time Spent Smoking.
     */
    TimeSpent(3);

    /**
     * Converter over all [SummaryField] values, registered with [EnumConverters].
     */
    class SummaryFieldRegistry : EnumConverter<SummaryField>(
        SummaryField::class.java,
        SummaryField.values()
    )

    /**
     * This implementation of the [IdentifiableEnum] interface allows implementors to look up their
     * string resources from any [Context].
     *
     * @param context The [Context] to retrieve the title.
     * @return The long string represented by [getStringResourceId].
     */
    override fun getTitle(context: Context): String {
        /**
         * The title is always the long form of the label; the short form is only reachable through
         * getStringFor or getLabelWithColon.
         */
        return getStringFor(context, false)
    }

    /**
     * @return The resource id of the icon.
     */
    fun getIconResourceId(): Int {
        // This when has no else branch, so a new constant will not compile until it is given an
        // icon here.
        return when (this) {
            TimeBetween -> R.drawable.ic_baseline_show_chart_24
            Count -> R.drawable.ic_baseline_pound_24
            Last -> R.drawable.ic_baseline_calendar_today_24
            Money -> R.drawable.ic_baseline_money_24
            TimeSpent -> R.drawable.ic_baseline_timer_24
        }
    }

    /**
     * Retrieves the localized name (formatted with [R.string.value_colon]) for this [SummaryField].
     *
     * @param context The application [Context].
     * @param shortString `true` if the shortened string should be used, `false` otherwise.
     * @return The [String] that represents the localized name.
     */
    fun getLabelWithColon(context: Context, shortString: Boolean): String = getStrings(
        context, R.string.value_colon, getStringResourceId(shortString)
    )

    /**
     * @return The resource id of the string.
     * @param shortString `true` if the shortened string should be used, `false` otherwise.
     */
    fun getStringResourceId(shortString: Boolean): Int {
        // Also exhaustive, so each new constant needs both a short and a long string here.
        return when (this) {
            TimeBetween -> if (shortString) R.string.average_short else R.string.average
            Count -> if (shortString) R.string.count_short else R.string.count
            Last -> if (shortString) R.string.last_short else R.string.last
            // Money and TimeSpent use separate plain resources as their short forms, not *_short
            // ones.
            Money -> if (shortString) R.string.money else R.string.money_spent_smoking
            TimeSpent -> if (shortString) R.string.time else R.string.time_spent_smoking
        }
    }

    /**
     * Looks up the localized name of this [SummaryField].
     *
     * @param context The [Context] to retrieve the title.
     * @param shortString `true` if the shortened string should be used, `false` otherwise.
     * @return The string resource represented by [getStringResourceId].
     */
    fun getStringFor(context: Context, shortString: Boolean): String {
        return getString(context, getStringResourceId(shortString))
    }

    /**
     * Override the method in the [IdentifiableEnum] interface. This is the stable id of this type.
     */
    override fun getId() = storedValue

    /**
     * The companion is initialised together with SummaryField, so the converter is only registered
     * once something first touches this enum.
     */
    companion object {
        /**
         * Register the [SummaryFieldRegistry] for use in the app.
         */
        init {
            // values() follows declaration order, so the converter lists Money (id 4) before
            // TimeSpent (id 3). Ids come from storedValue, not ordinal, so reordering the
            // constants keeps stored ids unchanged.
            EnumConverters.register(SummaryFieldRegistry())
        }
    }
}
