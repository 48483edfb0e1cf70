/*
 * Carries one smoke along with the feeling's emoji and text, the instant of the smoke before it,
 * and the smokes-per-day and time-between-smokes goal values. Each field has a fixed JSON key, so
 * Moshi's generated adapter can read and write it. The type stays a Smoke and takes time of day,
 * time since and ordering from the same Smoke defaults that SmokeEntity uses. Only getPrevious
 * computes anything itself.
 */
package com.dalrimex.smokinglog.database.entities

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.SmokeDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

/**
 * This class joins the [FeelingEntity] with the [SmokeEntity] into this serializable container.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SmokeDetailsEntity(
    /** @see SmokeDetails.id */
    @Json(name = "id")
    private val id: UUID,

    /** @see SmokeDetails.instant */
    @Json(name = "instant")
    private val instant: Instant,

    /** @see SmokeDetails.date */
    @Json(name = "date")
    private val date: LocalDate,

    /** @see SmokeDetails.craving */
    @Json(name = "craving")
    private val craving: Int,

    /** @see SmokeDetails.duration */
    @Json(name = "duration")
    private val duration: Duration,

    /** @see SmokeDetails.feelingEmoji */
    @Json(name = "feelingEmoji")
    private val feelingEmoji: String?,

    /** @see SmokeDetails.feelingId */

    @Json(name = "feelingId")
    private val feelingId: Int,

    /** @see SmokeDetails.feelingString */
    @Json(name = "feelingString")
    private val feelingString: String?,

    /** @see SmokeDetails.notes */
    @Json(name = "notes")
    private val notes: String?,

    /** @see SmokeDetails.satisfaction */
    @Json(name = "satisfaction")
    private val satisfaction: Int,

    /** @see SmokeDetails.previousInstant */
    @Json(name = "previousInstant")
    private val previousInstant: Instant?,

    /** @see SmokeDetails.smokesPerDayGoal */
    @Json(name = "smokesPerDayGoal")
    private val smokesPerDayGoal: Int,

    /** @see SmokeDetails.timeBetweenSmokesGoal */
    @Json(name = "timeBetweenSmokesGoal")
    private val timeBetweenSmokesGoal: Duration
) : SmokeDetails {
    /**
     * Returns the gap since the previous smoke, or null when previousInstant is null; for example,
     * a previous instant of 10:00 and an instant of 10:45 give PT45M.
     */
    override fun getPrevious(): Duration? =
        previousInstant?.let { start ->
            Duration.between(start, instant).let {
                // If the previous instant is later than this one, the gap is clamped to zero
                // rather than reported as negative, so a previous instant of 11:00 and an instant
                // of 10:45 give Duration.ZERO instead of -PT15M.
                if (it.isNegative) {
                    Duration.ZERO
                } else {
                    it
                }
            }
        }

    override fun getId(): UUID = id
    override fun getInstant(): Instant = instant
    override fun getDate(): LocalDate = date
    override fun getCraving(): Int = craving
    override fun getDuration(): Duration = duration
    /**
     * The feeling emoji and text are nullable while feelingId is a plain Int, so callers must
     * handle a smoke whose feeling text is absent.
     */
    override fun getFeelingEmoji(): String? = feelingEmoji
    override fun getFeelingId(): Int = feelingId
    override fun getFeelingString(): String? = feelingString
    override fun getNotes(): String? = notes
    override fun getSatisfaction(): Int = satisfaction
    override fun getPreviousInstant(): Instant? = previousInstant
    override fun getSmokesPerDayGoal(): Int = smokesPerDayGoal
    override fun getTimeBetweenSmokesGoal(): Duration = timeBetweenSmokesGoal
    override fun getTime(): LocalTime = Smoke.DefaultImpls.timeOfDay(this)
    override fun getTimeSince(): Duration = Smoke.DefaultImpls.timeSince(this)
    /**
     * Accepts any Smoke, so a details row and a plain SmokeEntity can be sorted together by
     * instant.
     */
    override fun compareTo(other: Smoke): Int = Smoke.DefaultImpls.compareByInstant(this, other)
}
