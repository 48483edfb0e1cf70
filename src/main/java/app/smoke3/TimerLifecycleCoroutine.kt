/*
 * Runs the timer wait each time the activity reaches STARTED and cancels it whenever the activity
 * drops below STARTED.
 */
package app.smoke3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dalrimex.smokinglog.ui.smoke.timer.SmokeTimerActivity

internal suspend fun SmokeTimerActivity.timerLifecycleCoroutine() {
    lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.STARTED,
    ) {
        timerActivityWaitCoroutine()
    }
}
