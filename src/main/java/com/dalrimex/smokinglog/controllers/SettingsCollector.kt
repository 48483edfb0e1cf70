package com.dalrimex.smokinglog.controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs the scheduler collection with the summary reset action in a new coroutine scope.
 */
suspend fun TodayController.collectSettings() {
    // Suspends until every child started in this scope has finished.
    coroutineScope(SchedulerCollectCoroutine(TodayController.schedulerHolder, ResetSummaryCoroutine(null) as suspend CoroutineScope.() -> Unit))
}
