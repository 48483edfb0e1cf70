/*
 * Builds, once when the class loads, a table indexed by Lifecycle.Event ordinal in which
 * ON_DESTROY gives 1, ON_STOP 2, ON_PAUSE 3 and every other event 0.
 */
package app.util;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle events to the case numbers used by switch statements.
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized from values() at run time, so every event's ordinal is a valid index.
        int[] map = new int[Lifecycle.Event.values().length];
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
        // Each entry has its own try, so a missing enum constant raising NoSuchFieldError skips
        // only that entry and leaves it 0.
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
