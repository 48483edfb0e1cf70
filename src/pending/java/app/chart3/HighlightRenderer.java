/*
 * Adds to ChartRenderer a NodePool bound to this renderer and a check that an entry lies within
 * its data set.
 */
package app.chart3;

import app.animation.DataProvider;
import app.chart4.ViewPortHandler;
import app.chartdata.Entry;
import app.chartdata.ILineDataSet;

public abstract class HighlightRenderer extends ChartRenderer {
  public final NodePool visibleRangeHelper = new NodePool(this);

  public HighlightRenderer(DataProvider dataProvider, ViewPortHandler viewPortHandler) {
    super(dataProvider, viewPortHandler);
  }

  public final boolean isInRange(Entry e, ILineDataSet iLineDataSet) {
    // A null entry is never in range; otherwise the entry's list position must be below the data
    // set's entry count.
    if (e == null) {
      return false;
    }
    float indexOf = iLineDataSet.values.indexOf(e);
    float entryCount = iLineDataSet.getEntryCount();
    dataProvider.getClass();
    return !(indexOf >= entryCount * 1.0f);
  }
}
