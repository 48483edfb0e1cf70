package com.dalrimex.smokinglog.database.entities

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.SmokeDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/**
 * This class joins the [FeelingEntity] with the [SmokeEntity] into this serializable container.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SmokeDetailsEntity(
    /** @see SmokeDetails.id */
    @Json(name = "id")
    override val id: UUID,

    /** @see SmokeDetails.instant */
    @Json(name = "instant")
    override val instant: Instant,

    /** @see SmokeDetails.date */
    @Json(name = "date")
    override val date: LocalDate,

    /** @see SmokeDetails.craving */
    @Json(name = "craving")
    override val craving: Int,

    /** @see SmokeDetails.duration */
    @Json(name = "duration")
    override val duration: Duration,

    /** @see SmokeDetails.feelingEmoji */
    @Json(name = "feelingEmoji")
    override val feelingEmoji: String?,

    /** @see SmokeDetails.feelingId */

    @Json(name = "feelingId")
    override val feelingId: Int,

    /** @see SmokeDetails.feelingString */
    @Json(name = "feelingString")
    override val feelingString: String?,

    /** @see SmokeDetails.notes */
    @Json(name = "notes")
    override val notes: String?,

    /** @see SmokeDetails.satisfaction */
    @Json(name = "satisfaction")
    override val satisfaction: Int,

    /** @see SmokeDetails.previousInstant */
    @Json(name = "previousInstant")
    override val previousInstant: Instant?,

    /** @see SmokeDetails.smokesPerDayGoal */
    @Json(name = "smokesPerDayGoal")
    override val smokesPerDayGoal: Int,

    /** @see SmokeDetails.timeBetweenSmokesGoal */
    @Json(name = "timeBetweenSmokesGoal")
    override val timeBetweenSmokesGoal: Duration
) : SmokeDetails {
    /**
     * Gap since the previous smoke, or null when there was no previous instant. For example,
     * previous at 10:00 and this one at 10:45 gives PT45M.
     */
    override val previous: Duration?
        get() = previousInstant?.let { start ->
            Duration.between(start, instant).let {
                // A previous instant later than this one would give a negative gap. It is clamped
                // so callers never see a duration below zero.
                if (it.isNegative) {
                    Duration.ZERO
                } else {
                    it
                }
            }
        }
}
