/*
 * Runs a suspend block that takes a receiver with the same two-step machine, but its coroutine
 * context is supplied at construction instead of taken from completion. The block therefore runs
 * under that context while results and errors still go to completion.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CoroutineRunnerWithContext(
    private val completion: Continuation<Any?>,
    override val context: CoroutineContext,
    private val block: suspend (Any?) -> Any?,
    private val receiver: Any?
) : Continuation<Any?> {
    /**
     * 0 not started, 1 awaiting the block's result, 2 done; any later call throws
     * IllegalStateException, reported to completion as a failure.
     */
    private var label = 0

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.success(outcome))
        }
    }

    // The first call starts the block with this runner as its continuation; the second hands the block's result on.
    @Suppress("UNCHECKED_CAST")
    fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failure passed in at start is rethrown here, so the block never runs and
                // completion receives the error.
                result.getOrThrow()
                (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
