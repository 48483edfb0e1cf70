package app.goal

import app.config.DateAndTimeSettings
import com.dalrimex.smokinglog.Application
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun SmokingSettingsViewModel.CheckTimeBetweenSmokesGoal(smokesPerDay: Int) {

	// The new daily limit is saved and awaited first, so the check below sees it. The save
	// continues even if this caller is cancelled.
	Application.applicationScope.async {
		getSettings().saveGoal(
			GoalEntity(
				type = GoalType.SmokesPerDay,
				date = get<DateAndTimeSettings>().offsetDate,
				value = smokesPerDay,
			),
		)
	}.await()

	/*
	 * A new goal was set in the daily limit. If required, compute a new time between
	 * smokes goal that is compatible with this new goal value.
	 */
	val dateOffsetDate = get<DateAndTimeSettings>().offsetDate
	val sleepDuration = get<DateAndTimeSettings>().sleepDuration
	val timeBetweenSmokesGoal = getSettings().loadGoal(
		date = dateOffsetDate,
		type = GoalType.TimeBetweenSmokes,
	)

	if (isGoalChanged(
			timeBetweenSmokes = sleepDuration,
			smokesPerDay = smokesPerDay,
			currentTimeBetweenSmokes = timeBetweenSmokesGoal.duration,
		)
	) {
		// Only published here, not saved.
		timeBetweenSmokesEvents.value = durationFor(sleepDuration, smokesPerDay)
	}
}

/** [CheckTimeBetweenSmokesGoal] as a block the Java fragments launch; they pass a null continuation, which is not used. */
class CheckTimeBetweenSmokesGoal(private val viewModel: SmokingSettingsViewModel, private val smokesPerDay: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = viewModel.CheckTimeBetweenSmokesGoal(smokesPerDay)
}
