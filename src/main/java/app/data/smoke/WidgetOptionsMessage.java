/*
 * A deferred log message for a widget resize. It stores the widget id, the provider and the four
 * size bounds in dp, and builds its text only when invoke() runs. Sizes are printed in cells
 * through toCells, and the provider's hashCode tells provider instances apart.
 */
package app.data.smoke;

import android.util.LruCache;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class WidgetOptionsMessage extends Lambda implements Function0 {
    public final int appWidgetId;
    public final SummaryWidgetBase provider;
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;
    public final int maxHeight;

    public WidgetOptionsMessage(int appWidgetId, SummaryWidgetBase provider, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        super(0);
        this.appWidgetId = appWidgetId;
        this.provider = provider;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Object invoke() {
        int hashCode = provider.hashCode();
        LruCache cache = SummaryWidgetBase.bitmapCache;
        // For example, min 180 x 40 dp and max 250 x 110 dp read "3.0x1.0 (4.0x2.0)".
        return "onAppWidgetOptionsChanged() [" + appWidgetId + " / " + hashCode + "] "
                + SummaryWidgetBase.toCells(minWidth) + "x"
                + SummaryWidgetBase.toCells(minHeight) + " ("
                + SummaryWidgetBase.toCells(maxWidth) + "x"
                + SummaryWidgetBase.toCells(maxHeight) + ")";
    }
}
