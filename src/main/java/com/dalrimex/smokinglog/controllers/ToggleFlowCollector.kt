package com.dalrimex.smokinglog.controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helpers.AndroidHelpers

/**
 * Starts or stops the lifecycle work on the main dispatcher depending on the given state.
 *
 * @param [state] The toggled state.
 */
suspend fun TodayController.toggleFlow(state: Boolean) {
    when {
        state -> {
            AndroidHelpers.logDebug(this, null, ScreenProvider.startRaiser)
            // The lifecycle change runs on the main dispatcher whatever the caller's context is.
            withContext(Dispatchers.Main, StartLifecycleCoroutine(null) as suspend CoroutineScope.() -> Unit)
        }
        else -> {
            AndroidHelpers.logDebug(this, null, ScreenProvider.stopRaiser)
            // Stopping also switches to the main dispatcher, mirroring the start path.
            withContext(Dispatchers.Main, StopLifecycleCoroutine(null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
