package com.dalrimex.SmokingLog.database

import androidx.annotation.Keep
import com.dalrimex.SmokingLog.models.GoalType
import com.squareup.moshi.Json
import dates.DateDefaults
import defaults.GoalDefaults
import java.time.Duration
import java.time.LocalDate
import json.JsonSupport

/**
 * Represents the goals for a specific Smoke date (i.e. Number of smokes per day and the time
 * between smokes).
 *
 * This class represents one of two possible goals at one time.
 */
@Keep
interface Goal : Comparable<Goal> {
    /**
     * The date of the goal.
     */
    @Json(name = "date")
    val date: LocalDate

    /**
     * The type of the goal.
     */
    @Json(name = "type")
    val type: GoalType

    /**
     * The value of the goal. Durations are stored in milliseconds.
     */
    @Json(name = "value")
    val value: Int

    /**
     * Goals are ordered by date only, so two goals of different types on the same date compare as
     * 0.
     */
    override fun compareTo(other: Goal): Int {
        return date.compareTo(other.date)
    }

    /**
     * The value of the goal as a duration.
     */
    val duration: Duration
        get() {
            // The value is an Int of milliseconds, so durations are capped at Int.MAX_VALUE ms
            // (about 24.8 days). For example, 5400000 gives 90 minutes.
            return Duration.ofMillis(value.toLong())
        }

    /**
     * Converts this object to json text.
     *
     * @return The json text.
     */
    fun toJson(): String {
        return JsonSupport.toJson(this)
    }

    companion object {
        /**
         * Gets a default goal for a specific type.
         *
         * @param type The type of the default goal.
         *
         * @return The default goal.
         */
        fun forType(type: GoalType): Goal {
            // This when has no else branch, so adding a GoalType will not compile until a default
            // is added here.
            return when (type) {
                GoalType.SmokesPerDay -> smokesPerDayGoal
                GoalType.TimeBetweenSmokes -> timeBetweenSmokesGoal
            }
        }

        /**
         * The default smokes per day goal.
         */
        private val smokesPerDayGoal: Goal = object : Goal {
            // Defaults use DateDefaults.date rather than a real day, so they sort by that date
            // next to stored goals.
            override val date: LocalDate = DateDefaults.date

            override val type: GoalType = GoalType.SmokesPerDay

            override val value: Int = GoalDefaults.smokesPerDay.value.toInt()
        }

        /**
         * The default time between smokes goal.
         */
        private val timeBetweenSmokesGoal: Goal = object : Goal {
            override val date: LocalDate = DateDefaults.date

            override val type: GoalType = GoalType.TimeBetweenSmokes

            // Converted to Int because Goal stores its value as an Int of milliseconds.
            override val value: Int = GoalDefaults.timeBetweenSmokes.value.toInt()
        }
    }
}
