/*
 * Drives a suspend block that takes a receiver, acting as its continuation and borrowing the
 * coroutine context of the completion it reports to. resumeWith runs one step of invokeSuspend and
 * forwards either the block's value or any thrown error to completion.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CoroutineRunner(
    private val receiver: Any?,
    private val completion: Continuation<Any?>,
    private val block: suspend (Any?) -> Any?
) : Continuation<Any?> {
    /**
     * 0 means not started, 1 awaiting the block's result, 2 finished; a third call throws, and
     * resumeWith passes that error to completion.
     */
    private var label = 0

    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result)
        } catch (e: Throwable) {
            completion.resumeWith(Result.failure(e))
            return
        }
        // If the block suspended, completion is left alone; the block later resumes this runner at
        // label 1, which forwards the value.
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
