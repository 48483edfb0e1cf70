/*
 * Names the summary statistics that can be shown, in average and total variants, each with a
 * stored code, a localized title and an icon resource looked up through SummaryField; a nested
 * adapter is registered with EnumAdapters when the enum class loads.
 */
package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumAdapter
import enums.EnumAdapters
import enums.Titled
import resources.getString

enum class SummariesField(val code: Int) : Titled {

    AverageCount(0),
    AverageMoney(1),
    AverageTimeBetween(2),
    AverageTimeSpent(3),
    TotalCount(4),
    TotalMoney(5),
    TotalTimeSpent(6);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {
        return when (this) {
            // Titles do not tell average and total variants apart: AverageMoney and TotalMoney
            // share one string, as do AverageTimeSpent and TotalTimeSpent.
            AverageCount -> getString(context, R.string.smokes_per_day)
            AverageMoney -> getString(context, R.string.money_spent_smoking)
            AverageTimeBetween -> getString(context, R.string.time_between_smokes)
            AverageTimeSpent -> getString(context, R.string.time_spent_smoking)
            TotalCount -> getString(context, R.string.total_smokes)
            TotalMoney -> getString(context, R.string.money_spent_smoking)
            TotalTimeSpent -> getString(context, R.string.time_spent_smoking)
        }
    }

    /**
     * Returns the icon resource ID of the matching SummaryField, so each average and total pair,
     * such as AverageCount and TotalCount, yields the same icon; AverageTimeBetween has no total
     * counterpart.
     */
    fun summaryFieldId(): Int {
        return when (this) {
            AverageCount -> SummaryField.Count.getIconResourceId()
            AverageMoney -> SummaryField.Money.getIconResourceId()
            AverageTimeBetween -> SummaryField.TimeBetween.getIconResourceId()
            AverageTimeSpent -> SummaryField.TimeSpent.getIconResourceId()
            TotalCount -> SummaryField.Count.getIconResourceId()
            TotalMoney -> SummaryField.Money.getIconResourceId()
            TotalTimeSpent -> SummaryField.TimeSpent.getIconResourceId()
        }
    }

    class Adapter : EnumAdapter<SummariesField>(SummariesField::class.java, SummariesField.values())

    companion object {
        init {
            EnumAdapters.register(Adapter())
        }
    }
}
