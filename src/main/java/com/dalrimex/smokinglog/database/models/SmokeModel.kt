package com.dalrimex.smokinglog.database.models

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Smoke
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

/**
 * Model implementation of [Smoke].
 */
@JsonClass(generateAdapter = true)
@Keep
data class SmokeModel(

    /**
     * Unique id for this [Smoke].
     */
    private val id: UUID,

    /**
     * [Instant] when this [Smoke] occurred.
     */
    private val instant: Instant,

    /**
     * [LocalDate] of this [Smoke].
     */
    private val date: LocalDate,

    /**
     * Degree of craving on [Smoke].
     */
    private val craving: Int,

    /**
     * [Duration] of this [Smoke].
     */
    private val duration: Duration,

    /**
     * ID of the feeling for this [Smoke].
     */
    private val feelingId: Int,

    /**
     * Degree of satisfaction on [Smoke].
     */
    private val satisfaction: Int,

    /**
     * User provided notes.
     */
    private val notes: String?
) : Smoke {

    /**
     * Companion object for [SmokeModel].
     */
    companion object {}

    /**
     * Constructor for [SmokeModel] with [Smoke] parameter.
     */
    constructor(smoke: Smoke) : this(
        id = smoke.id,
        instant = smoke.instant,
        date = smoke.date,
        craving = smoke.craving,
        duration = smoke.duration,
        feelingId = smoke.feelingId,
        satisfaction = smoke.satisfaction,
        notes = smoke.notes
    )

    /**
     * Constructor for [SmokeModel] with [instant], [date] and [duration]
     * parameters; the ID is random and craving, feeling and satisfaction are unset (-1).
     */
    constructor(instant: Instant, date: LocalDate, duration: Duration) : this(
        id = UUID.randomUUID(),
        instant = instant,
        date = date,
        craving = -1,
        duration = duration,
        feelingId = -1,
        satisfaction = -1,
        notes = null
    )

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
}
