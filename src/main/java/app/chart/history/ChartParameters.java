/*
 * Bundles every input the chart load depends on: the start and end dates taken from a
 * DateRangeDates, plus four display flags. ChartViewModel.createParameters builds the instances
 * and pushes them into the view model's parameters flow. That flow is a state flow, so the
 * value-based equals and hashCode here decide whether a rebuilt set counts as a change; a set
 * equal to the current one does not start a new load.
 */
package app.chart.history;

import java.time.LocalDate;

import app.data.converters.DateRangeDates;
import kotlin.jvm.internal.Intrinsics;

/**
 * The parameters the history chart is drawn with.
 */
public final class ChartParameters {

    public final LocalDate start;

    public final LocalDate end;

    public final boolean drawFilled;

    public final boolean showCount;

    public final boolean showTime;

    public final boolean smoothing;

    /**
     * dateRangeDates is dereferenced at once, so it must not be null; only its start and end are
     * kept, copied into this object.
     */
    public ChartParameters(final DateRangeDates dateRangeDates,
                           final boolean drawFilled,
                           final boolean showCount,
                           final boolean showTime,
                           final boolean smoothing) {
        this.start = dateRangeDates.start;
        this.end = dateRangeDates.end;
        this.drawFilled = drawFilled;
        this.showCount = showCount;
        this.showTime = showTime;
        this.smoothing = smoothing;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ChartParameters)) {
                return false;
            } else {
                ChartParameters parameters = (ChartParameters) other;
                if (!Intrinsics.areEqual(this.start, parameters.start)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.end, parameters.end)) {
                    return false;
                } else if (this.drawFilled != parameters.drawFilled) {
                    return false;
                } else if (this.showCount != parameters.showCount) {
                    return false;
                } else if (this.showTime != parameters.showTime) {
                    return false;
                } else if (this.smoothing != parameters.smoothing) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Null dates hash as 0 and each flag as 1 or 0, folded with the factor 31. For example,
        // null dates with only smoothing set give 1, and with only showTime set give 1*31 = 31.
        int result = this.start == null ? 0 : this.start.hashCode();
        result = result * 31 + (this.end == null ? 0 : this.end.hashCode());
        result = result * 31 + (this.drawFilled ? 1 : 0);
        result = result * 31 + (this.showCount ? 1 : 0);
        result = result * 31 + (this.showTime ? 1 : 0);
        return result * 31 + (this.smoothing ? 1 : 0);
    }

    public String toString() {
        return "ChartParameters(start=" + this.start + ", end=" + this.end + ", drawFilled=" + this.drawFilled + ", showCount=" + this.showCount + ", " + "showTime=" + this.showTime + ", smoothing=" + this.smoothing + ')';
    }
}
