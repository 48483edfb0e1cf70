/*
 * Checks whether a proposed time between smokes needs a different time between smokes goal, given
 * today's smokes-per-day goal. If it does, the value from durationFor is published through events
 * rather than saved. Both goals are loaded for the one dateOffsetDate, so they are compared for
 * the same day.
 */
package app.goal

import app.config.DateAndTimeSettings
import app.summary.GoalRepository
import com.dalrimex.smokinglog.models.GoalType
import java.time.Duration

suspend fun DateTimeSettingsViewModel.checkTimeBetweenSmokesGoal(timeBetweenSmokes: Duration) {

    /*
     * If the current time between smokes goal doesn't fit the daily limit for this
     * duration, publish a compatible time between smokes.
     */
    val dateOffsetDate = get<DateAndTimeSettings>().offsetDate
    val settings = `settingsLazy$delegate`.value as GoalRepository
    val smokesPerDayGoal =
        settings.loadGoal(date = dateOffsetDate, type = GoalType.SmokesPerDay)
    val currentTimeBetweenSmokesGoal = settings.loadGoal(
        date = dateOffsetDate,
        type = GoalType.TimeBetweenSmokes,
    )

    // When isGoalChanged returns false, nothing is published and events keeps its previous value.
    if (isGoalChanged(
            timeBetweenSmokes = timeBetweenSmokes,
            smokesPerDay = smokesPerDayGoal.value,
            currentTimeBetweenSmokes = currentTimeBetweenSmokesGoal.duration,
        )
    ) {
        val durationGoal = durationFor(
            timeBetweenSmokes = timeBetweenSmokes,
            smokesPerDay = smokesPerDayGoal.value,
        )
        events.value = durationGoal
    }
}
