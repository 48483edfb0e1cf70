package app.threading

import kotlin.coroutines.CoroutineContext
import app.datastore.ContextFolds
import app.markers.NamedMarker

/**
 * Marker returned by [updateThreadContext] when the context has no [ThreadContextElement].
 */
@JvmField
internal val NO_THREAD_ELEMENTS = NamedMarker("NO_THREAD_ELEMENTS", 2)

/** Restores the thread context saved by [updateThreadContext]. */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    // NO_THREAD_ELEMENTS means no element was updated, so there is nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore in reverse of update order, so values set last are undone first.
        for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]!!
            element.restoreThreadContext(oldState.values[i])
        }
    } else {
        // Any other state came from a single element's update; the fold finds that element again
        // to restore it.
        @Suppress("UNCHECKED_CAST")
        (context.fold(null, UPDATE_ALL) as ThreadContextElement<Any?>).restoreThreadContext(oldState)
    }
}

@JvmField
internal val COUNT_ALL: Function2<Any?, CoroutineContext.Element, Any?> = ContextFolds.COUNT_ELEMENTS
@JvmField
internal val UPDATE_ALL: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> = ContextFolds.FIND_ELEMENT
@JvmField
internal val FIND_ONE: Function2<ThreadState, CoroutineContext.Element, ThreadState> = ContextFolds.UPDATE_STATE

/** Returns the number of [ThreadContextElement] in the context, or a single such element. */
internal fun countThreadElements(context: CoroutineContext): Any {
    return context.fold(0, COUNT_ALL)!!
}

/** Updates the context for all [ThreadContextElement] in it. */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null second argument is taken as an already computed count or element, which saves a
    // second fold.
    val countOrElement = oldState ?: countThreadElements(context)
    return when {
        // With no elements, the marker tells restoreThreadContext to do nothing.
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(ThreadState(context, countOrElement), FIND_ONE)
        else -> (countOrElement as ThreadContextElement<*>).updateThreadContext(context)
    }
}
