package logging

import timber.log.Timber

/**
 * The app's Timber tree: every message logged through Timber goes through the app's log gate,
 * [Logs], under the given tag or "SmokingLog" when Timber has none.
 */
class LogsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Timber has already added the stack trace of t to message, so it is not passed again.
        Logs.log(priority, tag ?: "SmokingLog", null) { message }
    }
}
