package com.dalrimex.smokinglog.database.models

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Smoke
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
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
    override val id: UUID,

    /**
     * [Instant] when this [Smoke] occurred.
     */
    override val instant: Instant,

    /**
     * [LocalDate] of this [Smoke].
     */
    override val date: LocalDate,

    /**
     * Degree of craving on [Smoke].
     */
    override val craving: Int,

    /**
     * [Duration] of this [Smoke].
     */
    override val duration: Duration,

    /**
     * ID of the feeling for this [Smoke].
     */
    override val feelingId: Int,

    /**
     * Degree of satisfaction on [Smoke].
     */
    override val satisfaction: Int,

    /**
     * User provided notes.
     */
    override val notes: String?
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
}
