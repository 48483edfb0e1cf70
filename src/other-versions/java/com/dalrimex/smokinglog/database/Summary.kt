package com.dalrimex.SmokingLog.database

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

/**
 * One day's aggregate of smokes. first and last are nullable, and next, lastWas and nextIn all
 * return null when last is null.
 */
@Keep
interface Summary : Comparable<Summary> {
    /**
     * The date of the summary.
     */
    @Json(name = "date")
    val date: LocalDate

    /**
     * The count of smokes.
     */
    @Json(name = "count")
    val count: Int

    /**
     * The time of the first smoke of the day.
     */
    @Json(name = "first")
    val first: Instant?

    /**
     * The time of the last smoke of the day.
     */
    @Json(name = "last")
    val last: Instant?

    /**
     * The time between the smokes of the day.
     */
    @Json(name = "timeBetween")
    val timeBetween: Duration

    /**
     * The total time spent throughout the day.
     */
    @Json(name = "timeSpent")
    val timeSpent: Duration

    /**
     * The smokes per day goal of the day.
     */
    @Json(name = "smokesPerDayGoal")
    val smokesPerDayGoal: Int

    /**
     * The time between smokes goal of the day.
     */
    @Json(name = "timeBetweenSmokesGoal")
    val timeBetweenSmokesGoal: Duration

    /**
     * Summaries are ordered by date only.
     */
    override fun compareTo(other: Summary): Int {
        return date.compareTo(other.date)
    }

    /**
     * The next instant when the user should smoke again.
     */
    val next: Instant?
        get() {
            // Get last.
            val last = last ?: return null

            // Add the goal to the last.
            return last.plus(timeBetweenSmokesGoal)
        }

    /**
     * The duration since the last smoke.
     */
    val lastWas: Duration?
        get() {
            // Is there a last.
            last?.run {
                // Calculate the time since the last smoke.
                val current = Duration.between(this, Instant.now())

                // Clamped so that a last instant ahead of the clock never shows a negative time
                // since the last smoke.
                return if (current.isNegative)
                    Duration.ZERO
                else
                    current
            }

            // Otherwise there is no last.
            return null
        }

    /**
     * The duration until the next smoke.
     */
    val nextIn: Duration?
        get() {
            // Is there a next.
            next?.run {
                // Calculate the time until the next smoke.
                val current = Duration.between(Instant.now(), this)

                // Clamped at zero once next has passed. For example, with last at 10:00 and a
                // 60-minute goal, next is 11:00. At 10:40 nextIn is 20 minutes, and at 11:15 it is
                // zero.
                return if (current.isNegative)
                    Duration.ZERO
                else
                    current
            }

            // Otherwise there is no next.
            return null
        }

    /**
     * The companion object for this interface.
     */
    companion object
}
