package app.smoke3

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerService
import kotlinx.coroutines.delay

internal suspend fun SettingsOwner.delayedTimerUpdateCoroutine() {
    // Waits 250 ms, then pushes the current timerDuration to the timer service.
    delay(250L)
    SmokeTimerService.updateTimer(this.timerDuration())
}
