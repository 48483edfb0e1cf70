package app.priority;

import android.util.SparseArray;
import app.event.Priority;

import java.util.HashMap;

/**
 * Maps between [Priority] values and the integers used to store them.
 */
public abstract class PriorityMapping {

    /**
     * Reverse of priorityToValue, filled only by the static block, so a new Priority needs just a
     * priorityToValue entry.
     */
    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();

    /**
     * Maps from [Priority] to its stored integer value.
     */
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();

    static {

        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // HashMap order is unspecified. SparseArray.append still keeps keys sorted, because it
        // falls back to a sorted insert when a key is not the largest.
        for (Priority priority : priorityToValue.keySet()) {
            // Stored values must be unique, or fromValue returns only one of the priorities
            // sharing a value.
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    /**
     * Converts [Priority] to its stored integer value.
     *
     * @throws IllegalStateException If the priority is not known.
     */

    public static int toValue(Priority priority) {

        Integer value = priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    /**
     * Returns the [Priority] for the given `value`.
     *
     * @throws IllegalArgumentException If the value does not map to a known Priority.
     */

    public static Priority fromValue(int value) {

        // Values with no entry, e.g. 3 or -1, throw instead of returning null.
        Priority priority = valueToPriority.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
