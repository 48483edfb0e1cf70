package com.dalrimex.smokinglog.controllers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the settings each time the lifecycle reaches the started state.
 */
suspend fun TodayController.collectStartedState() {
    // The block is cancelled when the lifecycle drops below STARTED and restarted on the next
    // start.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSettings()
    }
}
