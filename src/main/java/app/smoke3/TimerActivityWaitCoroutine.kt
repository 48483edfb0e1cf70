/*
 * Suspends the timer activity until the view model's awaitTimerState returns.
 */
package app.smoke3

import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerActivity

internal suspend fun SmokeTimerActivity.timerActivityWaitCoroutine() {
    val timerViewModel = getViewModel()
    timerViewModel.awaitTimerState()
}
