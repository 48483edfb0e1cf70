/*
 * Re-checks today's time between smokes goal against today's smokes-per-day goal. The sleep
 * duration from DateAndTimeSettings is passed as the time to isGoalChanged and durationFor. When a
 * change is needed, the new goal is saved rather than published, and the function waits for the
 * save to finish. The class wraps the private function as a suspend block that takes a
 * CoroutineScope and does not use it.
 */
package app.goal

import app.config.DateAndTimeSettings
import com.dalrimex.smokinglog.Application
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SmokingSettingsViewModel.CheckSmokeGoalLaunch() {

    /*
     * If the current time between smokes goal doesn't fit today's daily limit,
     * save a compatible time between smokes goal.
     */
    val dateOffsetDate = get<DateAndTimeSettings>().offsetDate
    val sleepDuration = get<DateAndTimeSettings>().sleepDuration

    val smokesPerDayGoal = getSettings().loadGoal(
        date = dateOffsetDate,
        type = GoalType.SmokesPerDay,
    )

    val currentTimeBetweenSmokesGoal = getSettings().loadGoal(
        date = dateOffsetDate,
        type = GoalType.TimeBetweenSmokes,
    )

    val applicationScope = Application.applicationScope
    if (isGoalChanged(
            timeBetweenSmokes = sleepDuration,
            smokesPerDay = smokesPerDayGoal.value,
            currentTimeBetweenSmokes = currentTimeBetweenSmokesGoal.duration,
        )
    ) {
        // The save runs in Application.applicationScope but is awaited, so this function returns
        // only after saveGoal completes. Because the coroutine belongs to that scope rather than
        // to the caller's, cancelling the caller during await does not cancel the save.
        applicationScope.async {
            getSettings().saveGoal(
                GoalEntity(
                    type = GoalType.TimeBetweenSmokes,
                    date = get<DateAndTimeSettings>().offsetDate,
                    value = durationFor(
                        timeBetweenSmokes = sleepDuration,
                        smokesPerDay = smokesPerDayGoal.value,
                    ),
                ),
            )
        }.await()
    }
}

/** [CheckSmokeGoalLaunch] as a block the Java fragments launch; they pass a null continuation, which is not used. */
class CheckSmokeGoalLaunch(private val viewModel: SmokingSettingsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.CheckSmokeGoalLaunch()
}
