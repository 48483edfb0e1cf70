package app.smoke3

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService
import kotlinx.coroutines.delay

internal suspend fun SettingsOwner.delayedTimerUpdateCoroutine() {
    // Waits 250 ms, then starts the timer service, so the timer goes on in the notification.
    delay(250L)
    SmokeTimerService.Companion.start(getApplication())
}
