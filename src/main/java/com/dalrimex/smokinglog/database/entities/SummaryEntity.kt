package com.dalrimex.smokinglog.database.entities

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.database.Summary
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

/**
 * Model implementation of [Summary].
 */
@JsonClass(generateAdapter = true)
@Keep
data class SummaryEntity(

    /**
     * [LocalDate] this [Summary] was generated.
     */
    @Json(name = "date")
    private val date: LocalDate,

    /**
     * Smoke count for this [Summary].
     */
    @Json(name = "count")
    private val count: Int,

    /**
     * [Instant] of the first [Smoke] that occurred on this [Summary].
     */
    @Json(name = "first")
    private val first: Instant?,

    /**
     * [Instant] of the last [Smoke] that occurred on this [Summary].
     */
    @Json(name = "last")
    private val last: Instant?,

    /**
     * Smokes per day [Summary] goal.
     */
    @Json(name = "smokesPerDayGoal")
    private val smokesPerDayGoal: Int,

    /**
     * Time between smokes [Summary] goal.
     */
    @Json(name = "timeBetweenSmokesGoal")
    private val timeBetweenSmokesGoal: Duration,

    /**
     * Total time spent smoking on this [Summary].
     */
    @Json(name = "timeSpent")
    private val timeSpent: Duration
) : Summary {

    /**
     * Constructor for [SummaryEntity] with [Summary] parameter.
     */
    constructor(summary: Summary) : this(
        date = summary.date,
        count = summary.count,
        first = summary.first,
        last = summary.last,
        smokesPerDayGoal = summary.smokesPerDayGoal,
        timeBetweenSmokesGoal = summary.timeBetweenSmokesGoal,
        timeSpent = summary.timeSpent
    )

    /**
     * Constructor for empty [Summary].
     */
    constructor(
        date: LocalDate,
        smokesPerDayGoal: Goal,
        timeBetweenSmokesGoal: Goal
    ) : this(
        date = date,
        count = 0,
        first = null,
        last = null,
        smokesPerDayGoal = smokesPerDayGoal.value,
        timeBetweenSmokesGoal = timeBetweenSmokesGoal.duration,
        timeSpent = Duration.ZERO
    )

    /**
     * A negative count is treated as empty as well as zero.
     */
    override fun isEmpty(): Boolean = count <= 0

    /**
     * Average time between smokes that took place on this [Summary],
     * or null if not available.
     */
    @Json(name = "average")
    private val timeBetween: Duration? = if ((count > 1) && (first != null) && (last != null)) {
        // Average gap is the span from first to last split over count - 1 intervals, truncated to
        // whole milliseconds; for example 08:00 to 20:00 with 5 smokes gives 12h / 4 = 3h.
        Duration.ofMillis(Duration.between(first, last).toMillis() / (count - 1))
    } else {
        // Fewer than two smokes or a missing instant leaves no interval, and the count > 1 check
        // also keeps the division above away from zero.
        null
    }

    override fun getDate(): LocalDate = date
    override fun getCount(): Int = count
    override fun getFirst(): Instant? = first
    override fun getLast(): Instant? = last
    override fun getSmokesPerDayGoal(): Int = smokesPerDayGoal
    override fun getTimeBetweenSmokesGoal(): Duration = timeBetweenSmokesGoal
    override fun getTimeSpent(): Duration = timeSpent
    override fun getTimeBetween(): Duration? = timeBetween
    override fun getLastWas(): Duration? = Summary.DefaultImpls.durationSinceLast(this)
    override fun getNext(): Instant? = Summary.DefaultImpls.nextInstant(this)
    override fun getNextIn(): Duration? = Summary.DefaultImpls.durationUntilNext(this)
    override fun compareTo(other: Summary): Int = Summary.DefaultImpls.compareByDate(this, other)
}
