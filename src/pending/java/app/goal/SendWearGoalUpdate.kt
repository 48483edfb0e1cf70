package app.goal

import com.dalrimex.smokinglog.wear.WearService
import kotlinx.coroutines.delay

private suspend fun DebounceViewModel.SendWearGoalUpdate() {
    // Waits out the debounce interval before starting the wear service.
    delay(debounceMillis)
    WearService.startWearService(context())
}
