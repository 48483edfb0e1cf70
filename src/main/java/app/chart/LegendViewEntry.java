/*
 * Value holder for one chart legend row: a title, a color, a primary data set and an optional
 * second data set. Equality and hashing cover all four fields, so two entries built from the same
 * values compare equal.
 */
package app.chart;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data class for a single chart legend entry
 *
 */
public final class LegendViewEntry {

    public final String title;
    public final int color;
    public final IDataSet primaryDataSet;
    /**
     * May be null; hashCode counts a null here as 0, and equals treats two nulls as equal.
     */
    public final IDataSet secondaryDataSet;

    public LegendViewEntry(String title, int color, IDataSet primaryDataSet, IDataSet secondaryDataSet) {
        this.title = title;
        this.color = color;
        this.primaryDataSet = primaryDataSet;
        this.secondaryDataSet = secondaryDataSet;
    }

    /**
     * Takes the title and color from the primary data set
     */
    public LegendViewEntry(IDataSet primaryDataSet, IDataSet secondaryDataSet) {
        // primaryDataSet must be a DataSet, or this cast throws ClassCastException.
        this(((DataSet) primaryDataSet).getLabel(), ((DataSet) primaryDataSet).getColor(), primaryDataSet, secondaryDataSet);
    }

    @Override
    public int hashCode() {
        // Title and primaryDataSet must be non-null here, or hashCode throws NullPointerException.
        // Example: a title hashing to 65 with color 1 gives (1 + 65*31)*31 = 62496. A primary hash
        // of 10 then gives (10 + 62496)*31 = 1937686, and a null second set adds 0. Int overflow
        // simply wraps.
        int result = (Integer.hashCode(this.color) + this.title.hashCode() * 31) * 31;

        result = (primaryDataSet.hashCode() + result) * 31;
        final IDataSet baseline = this.secondaryDataSet;
        result += (baseline == null ? 0 : baseline.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LegendViewEntry)) {
            return false;
        } else {
            LegendViewEntry entry = (LegendViewEntry) other;
            String otherTitle = entry.title;
            // Intrinsics.areEqual is null-safe and otherwise delegates to equals. The order here
            // matches the order of fields in hashCode.
            if (!Intrinsics.areEqual(title, otherTitle)) {
                return false;
            } else if (color != entry.color) {
                return false;
            } else if (!Intrinsics.areEqual(primaryDataSet, entry.primaryDataSet)) {
                return false;
            } else return Intrinsics.areEqual(secondaryDataSet, entry.secondaryDataSet);
        }
    }

    @Override
    public String toString() {
        return "LegendViewEntry(title=" + title + ", color=" + color + ", primaryDataSet=" + primaryDataSet + ", " + "secondaryDataSet=" + secondaryDataSet + ")";
    }
}
