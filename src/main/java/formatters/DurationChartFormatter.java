/*
 * Renders a chart value as localized duration text in the SHORT_TEXT format, using the precision
 * that format reports. The constructor fixes the format and precision once. formatValue passes
 * them, with the context and the value, to AndroidHelpers.formatDurationLocalized.
 */
package formatters;

import android.content.Context;

import com.dalrimex.text.format.DurationFormat;
import com.dalrimex.text.format.DurationPrecision;

import helpers.AndroidHelpers;

import kotlin.jvm.internal.Intrinsics;

import util.format.FloatFormatter;

public final class DurationChartFormatter extends FloatFormatter {
    
    /**
     * The context.
     */
    public final Context context;
    
    /**
     * The format.
     */
    public final DurationFormat format;
    
    /**
     * The precision.
     */
    public final DurationPrecision precision;
    
    public DurationChartFormatter(Context context) {
        final DurationFormat format = DurationFormat.SHORT_TEXT;
        final DurationPrecision precision = format.getPrecision();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.format = format;
        this.precision = precision;
    }
    
    @Override
    public final String formatValue(float value) {
        final DurationFormat format = this.format;
        final DurationPrecision precision = this.precision;
        // The cast drops any fraction, so 90.9 is passed as 90.
        return AndroidHelpers.formatDurationLocalized(this.context, (long) value, format, precision);
    }
}
