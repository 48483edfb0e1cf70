/*
 * Holds the start and end dates of the chart's current window, copied from a DateRangeDates, as
 * the value that ChartViewModel's chartParameters flow hands to HourlyChartRefresher.
 */
package app.chart2;

import app.data.converters.DateRangeDates;
import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public final class ChartParameters {
    public final LocalDate end;
    public final LocalDate start;

    public ChartParameters(DateRangeDates dateRangeDates) {
        Intrinsics.checkNotNullParameter(dateRangeDates, "dateRangeDates");
        this.start = dateRangeDates.start;
        this.end = dateRangeDates.end;
    }

    /**
     * A MutableStateFlow ignores a new value that equals its current one, so this comparison of
     * both dates decides whether a fresh ChartParameters reruns the refresh.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChartParameters)) {
            return false;
        }
        ChartParameters chartParameters = (ChartParameters) obj;
        if (!Intrinsics.areEqual(this.start, chartParameters.start)) {
            return false;
        }
        return Intrinsics.areEqual(this.end, chartParameters.end);
    }

    @Override
    public final int hashCode() {
        // Null dates hash as 0, and the result is 31 times the start's hash plus the end's hash,
        // so two null dates give 0.
        LocalDate localDate = this.start;
        int endHash = 0;
        int hashCode = (localDate == null ? 0 : localDate.hashCode()) * 31;
        LocalDate localDate2 = this.end;
        if (localDate2 != null) {
            endHash = localDate2.hashCode();
        }
        return hashCode + endHash;
    }

    @Override
    public final String toString() {
        return "ChartParameters(start=" + this.start + ", end=" + this.end + ")";
    }
}
