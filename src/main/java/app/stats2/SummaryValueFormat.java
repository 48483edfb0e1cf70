package app.stats2;

import android.content.Context;

import com.dalrimex.smokinglog.models.SummariesField;
import com.dalrimex.text.format.DurationFormat;

import java.text.NumberFormat;

import helpers.AndroidHelpers;

/**
 * Writes a dashboard total (see {@link SummaryComparison#totalFor}) as text for its field: the
 * average count as a fraction, the total count as a whole number, the money as the count priced
 * per smoke and the time spent (milliseconds) as a short duration.
 */
public final class SummaryValueFormat {
    private SummaryValueFormat() {
    }

    public static String format(SummariesField field, Context context, float value, float pricePerSmoke, NumberFormat currencyFormat) {
        switch (field.ordinal()) {
            case 0:
                return AndroidHelpers.formatFraction(value, context);
            case 4:
                return String.valueOf((long) value);
            case 5:
                return currencyFormat.format(value * pricePerSmoke);
            case 6:
                DurationFormat format = DurationFormat.SHORT_TEXT;
                return AndroidHelpers.formatDurationLocalized(context, (long) value, format, format.getPrecision());
            default:
                throw new IllegalArgumentException("Dashboard item does not currently support " + field);
        }
    }
}
