package app.dialog

import android.content.Intent
import app.tasker.ActionRunnerServiceBase

/**
 * Runs the action for [intent] on the [ActionRunnerServiceBase]. A failure is posted to the
 * handler, and once the last running action is done the stop callback is posted.
 */
internal suspend fun ActionRunnerServiceBase.runShareIntent(intent: Intent) {
    try {
        runAction(intent)
    } catch (e: Exception) {
        // Rethrown on the handler's thread so the failure is not swallowed by the coroutine.
        handlerHolder.handler.post { throw e }
    }
    finally {
        // Runs whether or not the action threw; only the last finisher stops.
        if (runningCount.decrementAndGet() <= 0) {
            handlerHolder.post(stopTask)
        }
    }
}
