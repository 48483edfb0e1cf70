/*
 * Holds one day's smokes-per-day count and time-between-smokes duration, serialized by Moshi under
 * the keys given in the annotations. When a value is omitted, the primary constructor reads it
 * from SettingValues. The secondary constructors build the same values from stored Goal records
 * instead.
 */
package com.dalrimex.smokinglog.models

import androidx.annotation.Keep
import com.dalrimex.smokinglog.database.Goal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.config.SettingValues
import app.stats.GoalProvider
import java.time.Duration
import java.time.LocalDate

/**
 * Represents a model for [Goal]s.
 *
 * @property date The date of the goals.
 * @property smokesPerDayGoal The cigarettes per day goal.
 * @property timeBetweenSmokesGoal The time between smokes goal.
 */
@Keep
@JsonClass(generateAdapter = true)
class Goals(
    @Json(name = "date")
    val date: LocalDate = LocalDate.now(),

    @Json(name = "smokesPerDay")
    val smokesPerDayGoal: Int = SettingValues.smokesPerDayGoal.value as Int,

    @Json(name = "timeBetweenSmokes")
    val timeBetweenSmokesGoal: Duration = SettingValues.timeBetweenSmokesGoal.value as Duration
) {

    /**
     * When a Goal is omitted, it is fetched from GoalProvider. The date defaults to the later of
     * the two goals' dates, so a goal changed more recently sets the date.
     */
    constructor(
        smokesPerDayGoal: Goal = GoalProvider.goalFor(GoalType.SmokesPerDay),
        timeBetweenSmokesGoal: Goal = GoalProvider.goalFor(GoalType.TimeBetweenSmokes),
        date: LocalDate = maxOf(smokesPerDayGoal.date, timeBetweenSmokesGoal.date)
    ) : this(date, smokesPerDayGoal.value, timeBetweenSmokesGoal.duration)

    /**
     * A type missing from the map falls back to GoalProvider. The date is then taken from the
     * other constructor's default.
     */
    constructor(goals: Map<GoalType, Goal>) : this(
        smokesPerDayGoal = goals[GoalType.SmokesPerDay] ?: GoalProvider.goalFor(GoalType.SmokesPerDay),
        timeBetweenSmokesGoal = goals[GoalType.TimeBetweenSmokes] ?: GoalProvider.goalFor(GoalType.TimeBetweenSmokes)
    )
}
