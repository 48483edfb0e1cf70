/*
 * Immutable pair of optional start and end dates with value-based equality, hashing and a readable
 * string form.
 */
package app.data.converters;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class DateRangeDates {

    public final LocalDate end;

    public final LocalDate start;

    public DateRangeDates(LocalDate start, LocalDate end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateRangeDates)) {
            return false;
        }
        DateRangeDates dateRangeDates = (DateRangeDates) obj;
        // Intrinsics.areEqual treats two nulls as equal, so a pair of nulls matches another pair
        // of nulls.
        return Intrinsics.areEqual(this.start, dateRangeDates.start) && Intrinsics.areEqual(this.end, dateRangeDates.end);
    }

    @Override
    public final int hashCode() {
        LocalDate start = this.start;
        // Null dates hash as 0, so for a null start and a null end the result is 0 * 31 + 0 = 0.
        int hashCode = (start == null ? 0 : start.hashCode()) * 31;
        LocalDate end = this.end;
        return hashCode + (end != null ? end.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DateRangeDates(start=" + this.start + ", end=" + this.end + ")";
    }
}
