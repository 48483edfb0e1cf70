/*
 * Stores one smoke (its UUID, instant, date, craving, duration, feeling id, satisfaction and
 * optional notes) with fixed JSON keys, so Moshi's generated adapter can read and write it, and
 * @Keep leaves it in place under shrinking. Feeling text, the previous instant and goal values are
 * not held here; SmokeDetailsEntity carries those. Time of day, time since and ordering are
 * delegated to the Smoke interface's shared defaults.
 */
package com.dalrimex.smokinglog.database.entities

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Smoke
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

/**
 * Default implementation of the [Smoke] interface.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SmokeEntity(
    @Json(name = "id")
    private val id: UUID,

    /** @see Smoke.instant */
    @Json(name = "instant")
    private val instant: Instant,

    /** @see Smoke.date */
    @Json(name = "date")
    private val date: LocalDate,

    /** @see Smoke.craving */
    @Json(name = "craving")
    private val craving: Int,

    /** @see Smoke.duration */
    @Json(name = "duration")
    private val duration: Duration,

    /** @see Smoke.feelingId */
    @Json(name = "feelingId")
    private val feelingId: Int,

    /** @see Smoke.satisfaction */
    @Json(name = "satisfaction")
    private val satisfaction: Int,

    /** @see Smoke.notes */
    @Json(name = "notes")
    private val notes: String?
) : Smoke {
    /**
     * Each override returns its private constructor property unchanged, so the stored JSON fields
     * and the Smoke view always agree.
     */
    override fun getId(): UUID = id
    override fun getInstant(): Instant = instant
    override fun getDate(): LocalDate = date
    override fun getCraving(): Int = craving
    override fun getDuration(): Duration = duration
    override fun getFeelingId(): Int = feelingId
    override fun getSatisfaction(): Int = satisfaction
    override fun getNotes(): String? = notes
    override fun getTime(): LocalTime = Smoke.DefaultImpls.timeOfDay(this)
    override fun getTimeSince(): Duration = Smoke.DefaultImpls.timeSince(this)
    override fun compareTo(other: Smoke): Int = Smoke.DefaultImpls.compareByInstant(this, other)

    /**
     * Copies the eight Smoke fields from any Smoke, such as a SmokeDetailsEntity, and drops
     * everything else that source carries. The result equals another SmokeEntity only when all
     * eight fields match.
     */
    constructor(smoke: Smoke) : this(
        smoke.id,
        smoke.instant,
        smoke.date,
        smoke.craving,
        smoke.duration,
        smoke.feelingId,
        smoke.satisfaction,
        smoke.notes
    )

    companion object
}
