/*
 * Runs a license check for the given owner from the main thread and suspends until the callback
 * built from the continuation delivers an Int result. The check runs in a job launched in the
 * caller's scope, and that job is cancelled however this function exits.
 */
package com.dalrimex.licensing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

suspend fun LicenseLaunchCoroutine(
    coroutineScope: CoroutineScope,
    owner: LicenseCheckerLifecycle<*>
): Int = withContext(Dispatchers.Main.immediate) {
    var job: Job? = null
    try {
        // Suspends until the callback resumes the continuation with the result
        suspendCancellableCoroutine<Int> {
            val lock = Mutex()
            val continuation = LicenseCallback(it)
            job = coroutineScope.launch {
                lock.lock()
                try {
                    // The nested coroutineScope waits for the launched check to finish, so the
                    // lock is held for the check's whole run.
                    kotlinx.coroutines.coroutineScope {
                        @Suppress("UNCHECKED_CAST")
                        launch(block = CheckLicenseContinuation(owner, continuation, null) as suspend CoroutineScope.() -> Unit)
                    }
                } finally {
                    lock.unlock()
                }
            }
        }
    } finally {
        // This stops a check still running after the result arrived or after the caller was
        // cancelled.
        job?.cancel()
    }
}
