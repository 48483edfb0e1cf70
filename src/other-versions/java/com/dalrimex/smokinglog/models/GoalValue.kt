/*
 * Selects which summary quantity is compared against its goal: ratioOf divides the value taken
 * from a Summary by the matching goal, and statusOf feeds that ratio into the GoalType thresholds
 * to pick a GoalStatus. A ratio of -1.0 marks a missing value, which the thresholds turn into
 * Green.
 */
package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.database.Summary
import enums.Titled
import goals.GoalStatus
import resources.getString

enum class GoalValue(val code: Int) : Titled {

    AverageSmokeTime(0),
    LastSmokeTime(1),
    SmokeCount(2);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {
        return when (this) {
            AverageSmokeTime -> getString(context, R.string.average)
            LastSmokeTime -> getString(context, R.string.last)
            SmokeCount -> getString(context, R.string.count)
        }
    }

    /**
     * @param summary containing values and goals to determine ratio.
     *
     * @return ratio when compared to respective goal.
     */
    fun ratioOf(summary: Summary?): Double {

        // -1.0 is the no-value marker that GoalType.statusForRatio maps to Green.
        if (summary == null) {
            return -1.0
        }

        val doubleValue: Double
        val doubleGoal: Double

        when (this) {
            AverageSmokeTime -> {

                val amount = summary.timeBetween
                val goal = summary.timeBetweenSmokesGoal

                // Null or negative durations have no meaningful ratio, so they also yield the -1.0
                // marker.
                if (amount == null || amount.isNegative) {
                    return -1.0
                } else {
                    doubleValue = amount.toMillis().toDouble()
                    doubleGoal = goal.toMillis().toDouble()
                    if (doubleValue <= -1) {
                        return -1.0
                    }
                }
            }
            LastSmokeTime -> {

                val amount = summary.lastWas
                val goal = summary.timeBetweenSmokesGoal

                if (amount == null || amount.isNegative) {
                    return -1.0
                } else {
                    doubleValue = amount.toMillis().toDouble()
                    doubleGoal = goal.toMillis().toDouble()
                    if (doubleValue <= -1) {
                        return -1.0
                    }
                }
            }
            SmokeCount -> {

                val amount = summary.count
                val goal = summary.smokesPerDayGoal

                doubleValue = amount.toDouble()
                doubleGoal = goal.toDouble()
                if (doubleValue <= -1) {
                    return -1.0
                }
            }
        }
        // Plain Double division: 45 minutes between smokes against a 60 minute goal gives 0.75,
        // and a count of 6 against a goal of 8 per day also gives 0.75; a positive value over a
        // zero goal gives infinity.
        return (doubleValue / doubleGoal)
    }

    /**
     * @param summary containing goal status information for specific field.
     *
     * @return [GoalStatus] associated with this [GoalValue].
     */
    fun statusOf(summary: Summary?): GoalStatus {
        // Default a missing summary to GoalStatus.Green.
        if (summary == null) {
            return GoalStatus.Green
        }

        val ratio = ratioOf(summary)
        // Both time values use the TimeBetweenSmokes thresholds, where a higher ratio is better
        // (0.75 is Yellow, 0.5 Red), while SmokeCount uses SmokesPerDay, where lower is better
        // (0.5 Green, 1.0 Red).
        return when (this) {
            AverageSmokeTime -> GoalType.TimeBetweenSmokes.statusForRatio(ratio)
            LastSmokeTime -> GoalType.TimeBetweenSmokes.statusForRatio(ratio)
            SmokeCount -> GoalType.SmokesPerDay.statusForRatio(ratio)
        }
    }
}
