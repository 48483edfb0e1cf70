package app.data.smoke;

import dh.g_2;

import operators.Transformer;

public final class WidgetRestoreMessage extends g_2 implements Transformer {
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
    public final Object create() {
        // index must be valid in both arrays. For example, 12 restored as 34 gives "Restored: 12
        // to 34".
        return "Restored: " + oldWidgetIds[index] + " to " + newWidgetIds[index];
    }
}
