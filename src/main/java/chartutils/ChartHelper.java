package chartutils;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Chart helpers of the dashboard.
 */
public final class ChartHelper {
    private ChartHelper() {
    }

    /** The entry a chart highlights at first: the last entry of its first data set, or null when there is none. */
    public static Entry findHighlightEntry(ChartData<?> data) {
        if (data == null || data.getDataSetCount() == 0) {
            return null;
        }
        IDataSet<?> first = (IDataSet<?>) data.getDataSetByIndex(0);
        return first.getEntryCount() > 0 ? first.getEntryForIndex(first.getEntryCount() - 1) : null;
    }
}
