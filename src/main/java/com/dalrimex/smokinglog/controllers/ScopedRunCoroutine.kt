/*
 * Runs a LockedBlockRunner on the main dispatcher, so the holder's scheduler is replaced from the
 * main thread and run() returns only on cancellation.
 */
package com.dalrimex.smokinglog.controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScopedRunCoroutine(
    private val holder: SchedulerHolder,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        // Main.immediate skips the redispatch when the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            val runner = LockedBlockRunner(
                holder = holder,
                scope = scope,
                block = block
            )
            runner.run()
        }
    }
}
