package com.dalrimex.smokinglog.controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

internal class LockedBlockRunner(
    private val holder: SchedulerHolder,
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run() {
        // Fresh per run, so only this call's stored job is cancelled.
        val owner = JobHolder()
        try {
            // Never resumed: stays suspended until cancelled, then the scheduled job is cancelled too.
            suspendCancellableCoroutine<Unit> { continuation ->
                holder.scheduler = DelayedSummaryScheduler(
                    jobHolder = owner,
                    scope = scope,
                    lock = Mutex(),
                    block = block
                )
            }
        } finally {
            // Runs however the suspension ends; if no job was stored, nothing is cancelled.
            owner.job?.cancel()
        }
    }
}
