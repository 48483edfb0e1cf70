/*
 * Converts each value it receives before passing it to the collector named upstream, with kind
 * choosing the conversion. Values are unwrapped from UpdatedAt, turned into a boolean count test,
 * or narrowed from a goal map to one goal.
 */
package app.datastore

import androidx.lifecycle.Lifecycle
import app.model.UpdatedAt
import com.dalrimex.smokinglog.controllers.TodayController
import com.dalrimex.smokinglog.database.Goal
import com.dalrimex.smokinglog.models.GoalType
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FlowOperator(
    val upstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                return upstream.emit((value as UpdatedAt).value)
            }

            1 -> {
                val count = (value as Number).toInt()

                return upstream.emit(count > 0)
            }

            3 -> {
                val count = (value as Number).toInt()

                // Example: a count of 1 emits false while TodayController's lifecycle is at least
                // STARTED, because the threshold rises from 0 to 1, and true otherwise.
                return upstream.emit(
                    count > if (TodayController.INSTANCE.lifecycle.currentState >= Lifecycle.State.STARTED)
                        1 else 0
                )
            }

            4 -> {
                val map = value as Map<*, Goal>
                // first throws NoSuchElementException when no goal in the map has this type, so
                // the map must contain one.
                val goal = map.values.first { entry ->
                    entry.type == GoalType.SmokesPerDay
                }
                return upstream.emit(goal)
            }

            5 -> {
                val map = value as Map<*, Goal>
                val goal = map.values.first { entry ->
                    entry.type == GoalType.TimeBetweenSmokes
                }
                return upstream.emit(goal)
            }

            // Kind 0, DataStore's own unwrapping of its internal load states, is not asked for by
            // the app and is left out.
        }

        // Any kind not listed falls through to the same UpdatedAt unwrapping as kind 2.
        return upstream.emit((value as UpdatedAt).value)
    }
}
