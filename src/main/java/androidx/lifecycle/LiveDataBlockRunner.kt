package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] with this scope as its receiver.
 */
internal suspend fun CoroutineScope.runLiveDataBlock(block: suspend CoroutineScope.() -> Unit) {
    // Calls block directly in the caller's coroutine, so this returns only when block finishes.
    block()
}
