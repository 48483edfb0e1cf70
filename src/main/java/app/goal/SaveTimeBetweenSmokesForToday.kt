/*
 * Saves the given duration as the time between smokes goal for the current offset date from
 * DateAndTimeSettings, with no check against the smokes-per-day goal. The class wraps the private
 * function as a suspend block that is run with a CoroutineScope, which it does not use.
 */
package app.goal

import app.config.DateAndTimeSettings
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SmokingSettingsViewModel.SaveTimeBetweenSmokesForToday(duration: Duration) {
    getSettings().saveGoal(
        GoalEntity(
            type = GoalType.TimeBetweenSmokes,
            date = get<DateAndTimeSettings>().offsetDate,
            value = duration,
        ),
    )
}

/** [SaveTimeBetweenSmokesForToday] as a block the Java fragments launch; they pass a null continuation, which is not used. */
class SaveTimeBetweenSmokesForToday(private val viewModel: SmokingSettingsViewModel, private val duration: Duration, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.SaveTimeBetweenSmokesForToday(duration)
}
