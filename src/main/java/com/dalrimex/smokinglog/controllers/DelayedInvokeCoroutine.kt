package com.dalrimex.smokinglog.controllers

import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for the given delay and then invokes the action in this scope.
 */
suspend fun CoroutineScope.delayedInvoke(delay: Duration, action: suspend CoroutineScope.() -> Unit)  {
    // The delay is in whole milliseconds, so 1.5 ms waits 1 ms, and zero or a negative value does
    // not wait.
    delay(delay.toMillis())
    action(this)
}
