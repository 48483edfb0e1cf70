package com.dalrimex.smokinglog.controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.Duration

internal class TimedLockRunner(
    private val lock: Mutex,
    private val timeout: Duration,
    private val action: suspend CoroutineScope.() -> Unit
) {
    /**
     * The mutex stays held until delayedInvoke returns and every child coroutine started in this scope
     * has finished.
     */
    suspend fun run() {
        lock.withLock {
            coroutineScope {
                delayedInvoke(timeout, action)
            }
        }
    }
}
