package com.dalrimex.smokinglog.controllers

import kotlinx.coroutines.CoroutineScope

/**
 * The block collectSettings runs in its scope: installs a delayed-update scheduler in [holder]
 * that runs [block] when a scheduled update is due, until the scope is cancelled.
 */
internal class SchedulerCollectCoroutine(
    private val holder: SchedulerHolder,
    private val block: suspend CoroutineScope.() -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ScopedRunCoroutine(holder, block).run(scope)
    }
}
