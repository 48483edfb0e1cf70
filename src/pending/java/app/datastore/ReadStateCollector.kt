/*
 * Handles one StoreMessage for owner as a suspend lambda. The message arrives through create in
 * value. A PendingMarker may start owner.read, depending on the current state. A ReadRequest is
 * passed to DataStoreHolder.readAll. label becomes 1 or 2 before each call, so resuming after a
 * suspension only rethrows a failure. A message of any other type does nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.datastore

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ReadStateCollector(
    val owner: DataStoreHolder,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (StoreMessage, Continuation<Unit>) -> Any? {

    var value: Any? = null

    var label = 0

    override fun invoke(p1: StoreMessage, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as ReadStateCollector).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = ReadStateCollector(owner, completion as Continuation<Any?>)
        collector.value = value
        return collector
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                result.getOrThrow()
                when (val value = value) {
                    is PendingMarker -> {
                        label = 1
                        // The state is read fresh here, so the decision uses the state current now
                        // and not the one the marker recorded.
                        val currentState = owner.state.value
                        // Reads only while nothing is loaded, or while the failure seen by the message is still current.
                        val readResult: Any? = if (currentState !is ReadyState) {
                            if (currentState is FailedState) {
                                // Example: a marker that holds failure F reads again only while
                                // the state is still that same F instance. A newer failure object
                                // makes it a no-op.
                                if (currentState === value.target) owner.read(this) else Unit
                            } else if (currentState == EmptyState) {
                                owner.read(this)
                            } else {
                                if (currentState is ErrorState) {
                                    // ErrorState is final: a marker arriving in it fails with
                                    // IllegalStateException instead of reading.
                                    throw IllegalStateException("Can't read in final state.")
                                }
                                Unit
                            }
                        } else {
                            // Once ReadyState is reached the marker needs no read.
                            Unit
                        }
                        // On suspension, label 1 makes the eventual resume go to the rethrow-only
                        // branch.
                        if (readResult === suspended) return suspended
                    }

                    is ReadRequest -> {
                        label = 2
                        if (DataStoreHolder.readAll(
                                owner, value, this
                            ) === suspended
                        ) return suspended
                    }
                }
            }

            // Resuming after read or readAll only surfaces their failure; the result value is
            // dropped.
            1, 2 -> result.getOrThrow()
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
