package app.chart;

import q8.h_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data class for a single chart legend entry
 *
 */
public final class LegendViewEntry {

    /**
     * title and primaryDataSet must be non-null because hashCode dereferences them.
     * secondaryDataSet may be null.
     */
    public final String title;
    public final int color;
    public final u8.b_2 primaryDataSet;
    public final u8.b_2 secondaryDataSet;

    public LegendViewEntry(String title, int color, u8.b_2 primaryDataSet, u8.b_2 secondaryDataSet) {
        this.title = title;
        this.color = color;
        this.primaryDataSet = primaryDataSet;
        this.secondaryDataSet = secondaryDataSet;
    }

    /**
     * Takes the title and color from the primary data set
     */
    public LegendViewEntry(u8.b_2 primaryDataSet, u8.b_2 secondaryDataSet) {
        // primaryDataSet must be a q8.h_2, or this cast throws ClassCastException.
        this(((h_2) primaryDataSet).c, ((h_2) primaryDataSet).d(), primaryDataSet, secondaryDataSet);
    }

    @Override
    public int hashCode() {
        // Combines color, title and primaryDataSet with factor 31. A null secondaryDataSet adds 0.
        int result = (Integer.hashCode(this.color) + this.title.hashCode() * 31) * 31;

        result = (primaryDataSet.hashCode() + result) * 31;
        final u8.b_2 baseline = this.secondaryDataSet;
        result += (baseline == null ? 0 : baseline.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same four fields are compared as in hashCode, so equal entries always hash alike.
        if (this == other) {
            return true;
        } else if (!(other instanceof LegendViewEntry)) {
            return false;
        } else {
            LegendViewEntry entry = (LegendViewEntry) other;
            String otherTitle = entry.title;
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
