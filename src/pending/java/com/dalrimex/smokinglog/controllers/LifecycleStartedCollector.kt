package com.dalrimex.smokinglog.controllers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observes the settings each time the lifecycle reaches the started state.
 */
suspend fun TodayController.collectLifecycleStarted() {
    // Observation is cancelled when the lifecycle stops and restarts on the next start.
    lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeSettings()
    }
}
