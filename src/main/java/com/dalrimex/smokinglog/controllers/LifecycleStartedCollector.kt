package com.dalrimex.smokinglog.controllers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the settings each time the lifecycle reaches the started state.
 */
suspend fun TodayController.collectLifecycleStarted() {
    // Observation is cancelled when the lifecycle stops and restarts on the next start.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, ObserveSettingsCoroutine(null) as suspend CoroutineScope.() -> Unit)
}
