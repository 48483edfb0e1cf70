/*
 * Derives a total and a per-entry value list from two SummaryStatistics snapshots, picked by the
 * field's ordinal. Only ordinals 0, 4, 5 and 6 are supported; any other makes the constructor
 * throw IllegalArgumentException. getPercentChange compares the two totals. formatDelta renders
 * the difference either as a percentage or, depending on the field, as a signed count, a currency
 * amount or a duration. Only the current snapshot is null-checked; the previous one goes straight
 * into totalFor.
 */
package app.stats2;

import android.content.Context;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.DeltaFormat;
import com.dalrimex.smokinglog.models.SummariesField;
import com.dalrimex.text.format.DurationFormat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.resources.LocalizedStrings;
import app.stats.SummaryStatistics;

import kotlin.collections.CollectionsKt;

import helpers.AndroidHelpers;

import locale.LocaleUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares the current summaries with the previous ones for a single {@link SummariesField}.
 *
 * <p>
 * The class keeps the totals and per-summary values of both snapshots so the delta can be shown
 * as a percentage, a count, a currency amount or a formatted duration, depending on the field.
 * </p>
 */
public final class SummaryComparison {

    public final float currentTotal;
    public final ArrayList<Float> currentValues;
    public final float previousTotal;
    public final ArrayList<Float> previousValues;
    public final SummariesField field;

    public SummaryComparison(SummaryStatistics current, SummaryStatistics previous, SummariesField field) {
        Intrinsics.checkNotNullParameter(current, "currentSummaries");
        // field is assigned first because the exception messages in totalFor and valuesFor read
        // this.field.
        this.field = field;
        this.currentTotal = totalFor(field, current);
        this.currentValues = valuesFor(field, current);
        this.previousTotal = totalFor(field, previous);
        this.previousValues = valuesFor(field, previous);
    }

    /** Relative change from the previous total to the current one; zero when either the change or the previous total is zero. */
    public final float getPercentChange() {
        boolean isZero = false;
        float previous = this.previousTotal;
        float current = this.currentTotal;
        // Worked example: with previous 10 and current 15, diff is -5, divided by 10 gives -0.5,
        // and negating gives 0.5, a 50% rise. With previous 0, the result is 0 whatever current
        // is.
        float diff = previous - current;
        boolean isPreviousZero = previous == 0.0f;
        if (diff == 0.0f) {
            isZero = true;
        }
        if (!isZero && !isPreviousZero) {
            diff = diff / previous;
        } else {
            diff = 0.0f;
        }
        return diff * -1.0F;
    }

    /**
     * Formats the delta for the requested mode. Percent mode reuses {@link #getPercentChange()},
     * while other formats use field-aware formatting.
     */
    public final String formatDelta(Context context, DeltaFormat deltaFormat, float pricePerSmoke, NumberFormat currencyFormat) {
        Intrinsics.checkNotNullParameter(deltaFormat, "deltaFormat");
        Intrinsics.checkNotNullParameter(currencyFormat, "currencyFormat");
        if (deltaFormat == DeltaFormat.Percent) {
            // The fraction is multiplied by 100 and cast to long, which truncates toward zero: 0.5
            // gives "+50%" and -0.257 gives "-25%". The + flag signs zero as "+0%", and the , flag
            // adds locale grouping.
            String s2 = String.format(LocaleUtils.getCurrentLocale(context), "%+,d%%", Arrays.copyOf(new Object[]{Long.valueOf((long) (getPercentChange() * 100))}, 1));
            Intrinsics.checkNotNullExpressionValue(s2, "format(locale, format, *args)");
            return s2;
        }
        // Whenever the current and previous totals are equal, the value formats show a dash
        // rather than a number.
        if (this.currentTotal == this.previousTotal) {
            String string = LocalizedStrings.getString(context, R.string.dash);
            Intrinsics.checkNotNullExpressionValue(string, "getString(context, R.string.dash)");
            return string;
        }
        SummariesField field = this.field;
        String result;
        switch (field.ordinal()) {
            case 0:
            case 4: {
                // Ordinals 0 and 4. Equal totals already returned a dash, so diff is never zero
                // here. For example, 12.5 against 10 gives "+" followed by the formatted 2.5.
                double diff = this.currentTotal - this.previousTotal;
                // Negative values carry their own sign.
                result = (diff < 0.0 ? "" : "+") + AndroidHelpers.formatFraction(diff, context);
                break;
            }
            case 5: {
                // Ordinal 5 prices the count difference: 3 more at 0.5 each gives +1.5 in the
                // currency format. For a negative cost, no "+" is added and the currency format
                // writes the minus sign itself.
                float cost = (this.currentTotal - this.previousTotal) * pricePerSmoke;
                result = (cost < 0.0F ? "" : "+") + currencyFormat.format(Float.valueOf(cost));
                break;
            }
            case 6: {
                // The cast to long truncates toward zero. The sign is written separately, and the
                // formatter only ever receives the non-negative magnitude.
                long millis = (long) (this.currentTotal - this.previousTotal);
                boolean negative = millis < 0L;
                String sign = negative ? "-" : "+";
                long absolute = negative ? millis * -1 : millis;
                DurationFormat format = DurationFormat.SHORT_TEXT;
                result = sign.concat(AndroidHelpers.formatDurationLocalized(context, absolute, format, format.getPrecision()));
                break;
            }
            default:
                throw new IllegalArgumentException("Dashboard item does not currently support " + field);
        }
        return result;
    }

    public final float totalFor(SummariesField field, SummaryStatistics current) {
        switch (field.ordinal()) {
            case 0:
                // Ordinal 0 compares averages. Ordinals 4 and 5 both compare total counts, and 5
                // differs only in how formatDelta prices the difference.
                return (float) current.averageCount;
            case 4:
                return (float) current.totalCount;
            case 5:
                return (float) current.totalCount;
            case 6:
                return (float) current.totalTimeSpent.toMillis();
            default:
                throw new IllegalArgumentException("Dashboard item does not currently support " + this.field);
        }
    }

    public final ArrayList<Float> valuesFor(SummariesField field, SummaryStatistics current) {
        // Entries are read in reverse order, so each list runs from the last entry to the first.
        // The list is pre-sized to the entry count, or 10 when the iterable is not a collection.
        Iterable reversed = (Iterable) CollectionsKt.reversed((Iterable) current.entries);
        ArrayList<Float> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reversed, 10));
        Iterator iterator = reversed.iterator();
        while (iterator.hasNext()) {
            Summary summary = (Summary) iterator.next();
            float value;
            switch (field.ordinal()) {
                case 0:
                    value = summary.getCount();
                    break;
                case 4:
                    value = summary.getCount();
                    break;
                case 5:
                    value = summary.getCount();
                    break;
                case 6:
                    // Only ordinal 6 uses the time spent in milliseconds. The other supported
                    // fields read the entry's count.
                    value = (float) summary.getTimeSpent().toMillis();
                    break;
                default:
                    throw new IllegalArgumentException("Dashboard item does not currently support " + this.field);
            }
            destination.add(Float.valueOf(value));
        }
        return destination;
    }
}
