package app.goal

import app.config.DateAndTimeSettings
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import java.time.Duration

private suspend fun SmokingSettingsViewModel.SaveTimeBetweenSmokesForToday(duration: Duration) {
    // Overwrites the goal for the offset date that the checks read.
    getSettings().saveGoal(
        GoalEntity(
            type = GoalType.TimeBetweenSmokes,
            date = get<DateAndTimeSettings>().offsetDate,
            value = duration,
        ),
    )
}
