package com.dalrimex.smokinglog.database.entities

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Smoke
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/**
 * Default implementation of the [Smoke] interface.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SmokeEntity(
    @Json(name = "id")
    override val id: UUID,

    /** @see Smoke.instant */
    @Json(name = "instant")
    override val instant: Instant,

    /** @see Smoke.date */
    @Json(name = "date")
    override val date: LocalDate,

    /** @see Smoke.craving */
    @Json(name = "craving")
    override val craving: Int,

    /** @see Smoke.duration */
    @Json(name = "duration")
    override val duration: Duration,

    /** @see Smoke.feelingId */
    @Json(name = "feelingId")
    override val feelingId: Int,

    /** @see Smoke.satisfaction */
    @Json(name = "satisfaction")
    override val satisfaction: Int,

    /** @see Smoke.notes */
    @Json(name = "notes")
    override val notes: String?
) : Smoke {
    /**
     * Field-for-field copy of any Smoke, so a value from another implementation can be held and
     * serialized as this entity.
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

    /**
     * The empty companion object gives a receiver that extension functions can be declared on as
     * SmokeEntity.Companion.
     */
    companion object
}
