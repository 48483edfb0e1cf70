/*
 * Lists the selectable reporting periods with stored codes, localized titles and a rule for the
 * first day of each period; an adapter is registered with EnumAdapters when the enum class loads.
 */
package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumAdapter
import enums.EnumAdapters
import enums.Titled
import resources.formatLocale
import resources.getString
import java.time.LocalDate

enum class DateRange(val code: Int) : Titled {

    SevenDays(1),
    ThirtyDays(2),
    NinetyDays(3),
    Custom(4),
    All(0);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {
        return when (this) {
            SevenDays -> getString(context, R.string.last_n_days).format(formatLocale, 7)
            ThirtyDays -> getString(context, R.string.last_n_days).format(formatLocale, 30)
            NinetyDays -> getString(context, R.string.last_n_days).format(formatLocale, 90)
            Custom -> getString(context, R.string.custom)
            All -> getString(context, R.string.everything)
        }
    }

    /**
     * Subtracts one less than the day count so the given day is included: day D under SevenDays
     * starts at D minus 6, seven days in all. All returns null for no lower bound, and Custom
     * throws.
     */
    fun startDateFor(date: LocalDate): LocalDate? {
        return when (this) {
            All -> null
            SevenDays -> date.minusDays(6)
            ThirtyDays -> date.minusDays(29)
            NinetyDays -> date.minusDays(89)
            Custom -> throw IllegalArgumentException("No start date available for $this")
        }
    }

    class Adapter : EnumAdapter<DateRange>(DateRange::class.java, DateRange.values())

    companion object {
        init {
            EnumAdapters.register(Adapter())
        }
    }
}
