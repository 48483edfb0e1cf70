package com.dalrimex.smokinglog.controllers

import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * The job DelayedSummaryScheduler launches: the delayed block run under the scheduler's lock, as
 * TimedLockRunner does it.
 */
class DelayedUpdateCoroutine(
    private val lock: Mutex,
    private val delay: Duration,
    private val block: suspend CoroutineScope.() -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TimedLockRunner(lock, delay, block).run()
    }
}
