/*
 * Carries a daily smoke-count goal and a time-between-smokes goal in a form Moshi can serialize.
 * The secondary constructors take either two Goal objects, reading value from one and duration
 * from the other, or a map keyed by GoalType, where any missing goal falls back to Goal.forType.
 */
package com.dalrimex.SmokingLog.wear

import androidx.annotation.Keep
import com.dalrimex.SmokingLog.database.Goal
import com.dalrimex.SmokingLog.models.GoalType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import settings.DefaultSettings
import java.time.Duration

@JsonClass(generateAdapter = true)
@Keep
data class GoalsData @JvmOverloads constructor(
    @Json(name = "smokesPerDayGoal")
    val smokesPerDayGoal: Int = DefaultSettings.smokesPerDayGoal,
    @Json(name = "timeBetweenSmokesGoal")
    val timeBetweenSmokesGoal: Duration = DefaultSettings.timeBetweenSmokesGoal
) {

    constructor(
        smokesPerDayGoal: Goal = Goal.forType(GoalType.SmokesPerDay),
        timeBetweenSmokesGoal: Goal = Goal.forType(GoalType.TimeBetweenSmokes)
    ) : this(smokesPerDayGoal.value, timeBetweenSmokesGoal.duration)

    /**
     * An empty map gives both goals from Goal.forType.
     */
    constructor(goals: Map<GoalType, Goal>) : this(
        goals.getOrElse(GoalType.SmokesPerDay) { Goal.forType(GoalType.SmokesPerDay) },
        goals.getOrElse(GoalType.TimeBetweenSmokes) { Goal.forType(GoalType.TimeBetweenSmokes) }
    )
}
