/*
 * A suspend lambda that gives its collector every value of a flow built from owner.state. create
 * stores the collector in source, and state 0 reads it from there. If the state at start is not
 * ReadyState, a PendingMarker holding that state is first added to owner.log. label 1 marks the
 * suspension in emitAll, and resuming there only rethrows a failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowCollectionStarter(
    val owner: DataStoreHolder,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (FlowCollector<Any?>, Continuation<Unit>) -> Any? {

    var source: Any? = null

    var label = 0

    override fun invoke(p1: FlowCollector<Any?>, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as FlowCollectionStarter).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val starter = FlowCollectionStarter(owner, completion as Continuation<Any?>)
        // invoke passes only the new instance on, so source is the one way the collector reaches
        // invokeSuspend.
        starter.source = value
        return starter
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                result.getOrThrow()

                val collector = source as FlowCollector<Any?>
                val originalState = owner.state.value
                // A ReadyState needs no marker; any other state is logged together with the state
                // object itself.
                if (originalState !is ReadyState) {
                    owner.log.add(PendingMarker(originalState))
                }

                val starterFlow = MappedFlow(qh.k_2(owner.state, StartTask(
                    originalState, null
                ), 0), 0)
                // Set before emitAll, so a resume after suspension lands in state 1 and does
                // nothing more than rethrow.
                label = 1

                if (suspend { collector.emitAll(starterFlow) }
                        .startCoroutineUninterceptedOrReturn(this) === suspended
                ) return suspended
            }

            1 -> result.getOrThrow()
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
