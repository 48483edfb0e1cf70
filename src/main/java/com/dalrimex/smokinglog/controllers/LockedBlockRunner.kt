/*
 * Puts a new DelayedSummaryScheduler, with a fresh Mutex and a shared job reference, into the
 * holder. run() then stays suspended, so its finally step cancels any job stored in owner once the
 * caller is cancelled.
 */
package com.dalrimex.smokinglog.controllers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

internal class LockedBlockRunner(
    private val holder: SchedulerHolder,
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run() {
        val owner = Ref.ObjectRef<Job?>()
        try {
            // Never resumed: stays suspended until cancelled, then the scheduled job is cancelled too.
            suspendCancellableCoroutine<Unit> { continuation ->
                holder.scheduler = DelayedSummaryScheduler(
                    owner,
                    scope,
                    Mutex(),
                    block as Function2<Any?, Any?, Any?>
                )
            }
        } finally {
            // When no job has been stored in owner, element is null and nothing is cancelled.
            owner.element?.cancel()
        }
    }
}
