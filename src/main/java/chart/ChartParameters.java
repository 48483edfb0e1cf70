package chart;

import app.data.converters.DateRangeDates;

import com.dalrimex.smokinglog.models.GoalType;

import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Representation of the smoke chart parameters.
 *
 * @param start Starting date for chart data.
 * @param end Ending date for chart data.
 * @param goalType The goal type to use with the chart.
 */
public record ChartParameters(LocalDate start, LocalDate end, GoalType goalType) {
    //#region Constructor
    public ChartParameters(DateRangeDates dateRangeDates, GoalType goalType) {
        // checkArguments runs inside the this() call so both arguments are checked before
        // dateRangeDates.start is read.
        this(checkArguments(dateRangeDates, goalType).start, dateRangeDates.end, goalType);
    }
    //#endregion

    // Both arguments are checked before the dates are read.
    private static DateRangeDates checkArguments(DateRangeDates dateRangeDates, GoalType goalType) {
        Intrinsics.checkNotNullParameter(dateRangeDates, "dateRangeDates");
        Intrinsics.checkNotNullParameter(goalType, "goalType");
        return dateRangeDates;
    }

    @Override
    public int hashCode() {
        // Null dates count as 0, but goalType is dereferenced, so a null goalType throws here.
        int result = (start == null ? 0 : start.hashCode()) * 31;
        result = (result + (end != null ? end.hashCode() : 0)) * 31;
        return goalType.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ChartParameters(start=" + start + ", end=" + end + ", goalType=" + goalType + ")";
    }
}
