package com.dalrimex.SmokingLog.database

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.time.Duration
import java.time.Instant

/**
 * Represents a Smoke with additional information (i.e. The previous smokes time and the smokes
 * feeling).
 */
@Keep
interface SmokeDetails : Smoke {
    /**
     * The instant in time of the previous Smoke.
     */
    @Json(name = "previousInstant")
    val previousInstant: Instant?

    /**
     * The smokes per day goal at the time of the Smoke.
     */
    @Json(name = "smokesPerDayGoal")
    val smokesPerDayGoal: Int

    /**
     * The time between smokes goal at the time of the Smoke.
     */
    @Json(name = "timeBetweenSmokesGoal")
    val timeBetweenSmokesGoal: Duration

    /**
     * The emoji of the feeling.
     */
    @Json(name = "feelingEmoji")
    val feelingEmoji: String

    /**
     * The string of the feeling.
     */
    @Json(name = "feelingString")
    val feelingString: String

    /**
     * The duration between the smoke and the previous smoke.
     */
    val previous: Duration
}
