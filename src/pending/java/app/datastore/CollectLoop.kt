/*
 * Drains binding.channel into binding.consumer, one message after another, as a suspend state
 * machine. binding.pending counts the messages still outstanding. label records where to resume: 0
 * at start, 1 while a receive is suspended, 2 while the consumer is suspended. combiner keeps the
 * consumer across the receive suspension. Each handled message decrements pending, and the loop
 * stops once it reaches zero.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import app.ui.binding.ToolbarBinding

class CollectLoop(
    val binding: ToolbarBinding,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {

    var label = 0

    /**
     * Set only while a receive is suspended, so that state 1 can hand the received value to the
     * same consumer. It is cleared before the consumer runs.
     */
    var combiner: ((Any?, Continuation<Any?>) -> Any?)? = null

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CollectLoop).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CollectLoop(binding, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (label) {
            2 -> {
                result.getOrThrow()

                // The consumer finished after suspending. Reaching zero ends the run; otherwise
                // control drops into the loop to receive again.
                if (binding.pending.decrementAndGet() == 0) return Unit
            }

            1 -> {
                val combiner = combiner

                val value = result.getOrThrow()

                this.combiner = null
                label = 2

                if (combiner!!(value, this) == suspended) return suspended

                if (binding.pending.decrementAndGet() == 0) return Unit
            }

            0 -> {
                result.getOrThrow()

                // Starting needs at least one pending message; otherwise check throws
                // IllegalStateException.
                check(binding.pending.get() > 0)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Hands each received message to the consumer until no messages are left.
        do {
            // Throws CancellationException if binding.scope was cancelled, stopping between
            // messages.
            binding.scope.coroutineContext.ensureActive()

            val combiner = binding.consumer as (Any?, Continuation<Any?>) -> Any?
            val receiver = binding.channel as Channel<Any?>
            this.combiner = combiner
            label = 1

            // Receives with this lambda as the continuation.
            val value: Any? = suspend { receiver.receive() }.startCoroutineUninterceptedOrReturn(this)
            // With label already 1, the resume that delivers the received value enters state 1.
            if (value === suspended) return suspended
            this.combiner = null
            label = 2

            if (combiner(value, this) == suspended) return suspended

        } while (binding.pending.decrementAndGet() != 0)

        return Unit
    }
}
