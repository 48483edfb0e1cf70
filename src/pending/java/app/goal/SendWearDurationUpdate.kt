package app.goal

import com.dalrimex.smokinglog.wear.WearService
import kotlinx.coroutines.delay

private suspend fun SendWearDurationUpdate(context: DebounceViewModel) {
    // Same debounce delay as the goal update, then stops the timer.
    delay(context.debounceMillis)
    WearService.stopTimer(context.context())
}
