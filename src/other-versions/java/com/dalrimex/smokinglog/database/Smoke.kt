package com.dalrimex.SmokingLog.database

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID
import json.JsonSupport

/**
 * Represents an individual Smoke (i.e. The date of the Smoke, time of the Smoke, the feeling
 * associated with the Smoke, etc).
 */
@Keep
interface Smoke : Comparable<Smoke> {
    /**
     * The ID of the Smoke.
     */
    @Json(name = "id")
    val id: UUID

    /**
     * The date of the Smoke.
     */
    @Json(name = "date")
    val date: LocalDate

    /**
     * The exact instant in time of the Smoke.
     */
    @Json(name = "instant")
    val instant: Instant

    /**
     * The duration of the Smoke.
     */
    @Json(name = "duration")
    val duration: Duration

    /**
     * The ID of the Feeling associated with the Smoke.
     */
    @Json(name = "feelingId")
    val feelingId: Int

    /**
     * The notes for the Smoke.
     */
    @Json(name = "notes")
    val notes: String

    /**
     * The satisfaction amount of the Smoke.
     */
    @Json(name = "satisfaction")
    val satisfaction: Int

    /**
     * The craving amount of the Smoke.
     */
    @Json(name = "craving")
    val craving: Int

    override fun compareTo(other: Smoke): Int {
        // Smokes are ordered by instant only, so two smokes at the same instant compare as 0
        // whatever their ids.
        return instant.compareTo(other.instant)
    }

    /**
     * The local time of the Smoke.
     */
    val time: LocalTime
        get() {
            // Uses the device's current zone. The same instant shows a different time after the
            // zone changes, and the result can disagree with the separately stored date.
            return ZonedDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalTime()
        }

    /**
     * The duration between the smoke and the current time.
     */
    val timeSince: Duration
        get() {
            // Not clamped. This is negative when instant lies after the current clock time.
            return Duration.between(instant, Instant.now())
        }

    /**
     * Converts this object to a json text.
     *
     * @return The json text.
     */
    fun toJson(): String {
        return JsonSupport.toJson(this)
    }
}
