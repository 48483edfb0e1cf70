package app.summary

import app.stats.GoalProvider
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.models.GoalType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class GoalFlowAdapter {
    /** The goals of [upstream], each missing goal replaced with the default goal of [type]. */
    class GoalEntityFlow(
        private val upstream: Flow<Any?>,
        private val type: GoalType,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(GoalEntityAdapter(collector, type))
        }
    }

    /** Replaces a missing goal with the default goal of [type]. */
    class GoalEntityAdapter(
        private val collector: FlowCollector<Any?>,
        private val type: GoalType,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws if an upstream value is neither null nor a GoalEntity.
            var entity = value as GoalEntity?
            if (entity == null) {
                val goal: Goal = GoalProvider.goalFor(type)
                // Wrapping only non-entity defaults means downstream always receives a GoalEntity.
                entity = if (goal is GoalEntity) goal else GoalEntity(goal)
            }
            collector.emit(entity)
        }
    }

    /** Emits START once, on the first positive subscriber count. */
    inner class StartCommandAdapter(
        private val collector: FlowCollector<Any?>,
        private val starter: Ref.BooleanRef,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The shared flag limits START to one emission; later counts, including zero, emit
            // nothing.
            if ((value as Number).toInt() > 0 && !starter.element) {
                starter.element = true
                collector.emit(SharingCommand.START)
            }
        }
    }

    /** Runs [combiner] on each value before passing it on. */
    inner class CombineAdapter(
        private val collector: FlowCollector<Any?>,
        private val combiner: suspend (Any?) -> Unit,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The combiner finishes before the value is forwarded downstream.
            combiner(value)
            collector.emit(value)
        }
    }
}
