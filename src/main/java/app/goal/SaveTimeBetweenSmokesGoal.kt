/*
 * Saves the given duration as the time between smokes goal for the current offset date, writing
 * straight through the GoalRepository with no check against the smokes-per-day goal.
 */
package app.goal

import app.config.DateAndTimeSettings
import app.summary.GoalRepository
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import java.time.Duration

suspend fun DateTimeSettingsViewModel.saveTimeBetweenSmokesGoal(smokeDuration: Duration) {
    (`settingsLazy$delegate`.value as GoalRepository).saveGoal(
        GoalEntity(
            type = GoalType.TimeBetweenSmokes,
            date = get<DateAndTimeSettings>().offsetDate,
            value = smokeDuration,
        ),
    )
}
