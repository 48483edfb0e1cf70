package com.dalrimex.SmokingLog.models

import android.content.Context
import com.dalrimex.SmokingLog.R
import enums.EnumAdapter
import enums.EnumAdapters
import enums.Titled
import goals.GoalStatus
import resources.getString
import java.time.Duration

enum class GoalType(val code: Int) : Titled {

    SmokesPerDay(0),
    TimeBetweenSmokes(1);

    override fun getId(): Int {
        return code
    }

    override fun getTitle(context: Context): String {
        return when (this) {
            SmokesPerDay -> getString(context, R.string.smokes_per_day)
            TimeBetweenSmokes -> getString(context, R.string.time_between_smokes)
        }
    }

    /**
     * @param timeBetween time between smokes.
     * @param timeBetweenGoal goal for time between smokes.
     *
     * @return [GoalStatus] based on the relationship between [timeBetween] and
     * [timeBetweenGoal].
     */
    fun statusFor(timeBetween: Duration?, timeBetweenGoal: Duration): GoalStatus {

        // -1.0 is the no-value sentinel. It stays when timeBetween is null or negative, and
        // statusForRatio maps it to Green.
        var ratio = -1.0

        if (timeBetween != null && !timeBetween.isNegative) {

            val timeBetweenInMillis = timeBetween.toMillis()
            val timeBetweenGoalInMillis = timeBetweenGoal.toMillis()
            val doubleValue = timeBetweenInMillis.toDouble()
            val doubleGoal = timeBetweenGoalInMillis.toDouble()

            if (doubleValue > -1) {
                // Ratio is value over goal: 45 minutes against a 60 minute goal gives 0.75. A zero
                // goal gives Infinity, or NaN when both values are zero.
                ratio = timeBetweenInMillis / doubleGoal
            }
        }

        return statusForRatio(ratio)
    }

    /**
     * @param ratio between a value and a goal.
     *
     * @return [GoalStatus] based on the relationship between [ratio] and the contributing
     * values which created this ratio.
     */
    fun statusForRatio(ratio: Double): GoalStatus {

        // A ratio of -1 or below means there is no value; default to GoalStatus.Green.
        if (ratio <= -1) {
            return GoalStatus.Green
        }
        // SmokesPerDay is better when the ratio is low, TimeBetweenSmokes when it is high. A ratio
        // of 0.75 is Yellow for both, and 1.0 is Red or Green. NaN fails every test and ends up
        // Yellow.
        return when (this) {
            SmokesPerDay -> when {
                ratio < 0.75 -> GoalStatus.Green
                ratio >= 1.0 -> GoalStatus.Red
                else -> GoalStatus.Yellow
            }
            TimeBetweenSmokes -> when {
                ratio < 0.75 -> GoalStatus.Red
                ratio >= 1.0 -> GoalStatus.Green
                else -> GoalStatus.Yellow
            }
        }
    }

    class Adapter : EnumAdapter<GoalType>(GoalType::class.java, GoalType.values())

    companion object {
        init {
            EnumAdapters.register(Adapter())
        }
    }
}
