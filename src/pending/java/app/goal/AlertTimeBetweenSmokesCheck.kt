package app.goal

import app.config.DateAndTimeSettings
import com.dalrimex.smokinglog.models.GoalType
import java.time.Duration

private suspend fun DateTimeSettingsViewModel.AlertTimeBetweenSmokesCheck(timeBetweenSmokes: Duration) {

    /*
     * If the current time between smokes goal doesn't fit the daily limit for this
     * duration, publish a compatible time between smokes.
     */
    val dateOffsetDate = get<DateAndTimeSettings>().offsetDate
    val settings = settingsLazy.value
    val smokesPerDayGoal =
        settings.loadGoal(date = dateOffsetDate, type = GoalType.SmokesPerDay)
    val currentTimeBetweenSmokesGoal = settings.loadGoal(
        date = dateOffsetDate,
        type = GoalType.TimeBetweenSmokes,
    )

    // Both goals are loaded for the same offset date, so the fit check uses one day's limit.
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
        // The compatible duration is only published to pendingEvents; nothing is saved here.
        pendingEvents.value = durationGoal
    }
}
