/*
 * A deferred log line for one step of a widget restore, holding both id arrays and the step index.
 * For example, index 0 of [5] and [12] gives "Restored: 5 to 12".
 */
package app.data.smoke;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class WidgetRestoreMessage extends Lambda implements Function0 {
    public final int[] oldWidgetIds;
    public final int index;
    public final int[] newWidgetIds;

    public WidgetRestoreMessage(int index, int[] oldWidgetIds, int[] newWidgetIds) {
        super(0);
        this.oldWidgetIds = oldWidgetIds;
        this.index = index;
        this.newWidgetIds = newWidgetIds;
    }

    @Override
    public final Object invoke() {
        return "Restored: " + oldWidgetIds[index] + " to " + newWidgetIds[index];
    }
}
