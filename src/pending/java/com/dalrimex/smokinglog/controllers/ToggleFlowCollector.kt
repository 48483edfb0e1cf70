package com.dalrimex.smokinglog.controllers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logDebug

/**
 * Starts or stops the lifecycle work on the main dispatcher depending on the given state.
 *
 * @param [state] The toggled state.
 */
suspend fun TodayController.toggleFlow(state: Boolean) {
    when {
        state -> {
            logDebug(null, ScreenProvider.startRaiser)
            // The lifecycle change runs on the main dispatcher whatever the caller's context is.
            withContext(Dispatchers.Main, StartLifecycleCoroutine())
        }
        else -> {
            logDebug(null, ScreenProvider.stopRaiser)
            // Stopping also switches to the main dispatcher, mirroring the start path.
            withContext(Dispatchers.Main, StopLifecycleCoroutine())
        }
    }
}
