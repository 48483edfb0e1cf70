/*
 * Builds a day's summary from a list of smokes and keeps the date and both goals as given. The
 * init block orders the smokes once and derives the count, time spent, first and last instants and
 * the average gap, so these values are fixed at construction. The secondary constructor gives a
 * summary with no smokes.
 */
package com.dalrimex.SmokingLog.database.models

import com.dalrimex.SmokingLog.database.Smoke
import com.dalrimex.SmokingLog.database.Summary
import com.squareup.moshi.Json
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

data class SummaryModel(
    @Json(name = "date") override val date: LocalDate,
    @Json(name = "smokesPerDayGoal") override val smokesPerDayGoal: Int,
    @Json(name = "timeBetweenSmokesGoal") override val timeBetweenSmokesGoal: Duration,
    val smokes: List<Smoke> = emptyList(),
) : Summary {
    @Json(name = "count")
    override val count: Int

    @Json(name = "timeSpent")
    override val timeSpent: Duration

    @Json(name = "average")
    override val timeBetween: Duration?

    @Json(name = "first")
    override val first: Instant?

    @Json(name = "last")
    override val last: Instant?

    init {
        // Newest smoke first, oldest smoke last.
        val orderedSmokes = smokes.sortedWith(reverseOrder())
        count = orderedSmokes.size
        // Durations are summed in whole milliseconds, so any finer part is dropped.
        timeSpent = Duration.ofMillis(orderedSmokes.sumOf { it.duration.toMillis() })
        if (orderedSmokes.isNotEmpty()) {
            val lastSmoke = orderedSmokes.last().instant
            val firstSmoke = orderedSmokes.first().instant
            // The tail of the newest-first list is the oldest smoke, so it becomes first.
            first = lastSmoke
            last = firstSmoke
            timeBetween = if (count > 1)
                // The span from oldest to newest is divided by the number of gaps, so three smokes
                // over 60 minutes give 30 minutes, and integer division drops leftover
                // milliseconds.
                Duration.ofMillis(Duration.between(lastSmoke, firstSmoke).toMillis() / (count - 1))
            else
                null
        } else {
            timeBetween = null
            first = null
            last = null
        }
    }

    constructor(
        @Json(name = "date") date: LocalDate,
        @Json(name = "smokesPerDayGoal") smokesPerDayGoal: Int,
        @Json(name = "timeBetweenSmokesGoal") timeBetweenSmokesGoal: Duration
    ) : this(
        date,
        smokesPerDayGoal,
        timeBetweenSmokesGoal,
        emptyList()
    )
}
