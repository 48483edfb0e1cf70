/*
 * Tracks an index range of visible entries and a stack of tree nodes linked through their left
 * fields. computeVisibleRange sets minIndex and maxIndex from the entries nearest the chart's
 * lowest and highest visible x, and sets rangeCount to their difference. insertNode pushes a node
 * and uses those counters to decide how the top nodes are rearranged.
 */
package app.chart3;

import app.chartdata.ChartDataSet;
import app.chartdata.Entry;
import app.provider.ChartView;
import app.tree.Node;
import java.util.List;

public final class NodePool {
  public int maxIndex;
  public int minIndex;
  public int rangeCount;
  public Object head;

  public NodePool(HighlightRenderer dataProvider) {
    head = dataProvider;
  }

  public final void computeVisibleRange(ChartView mLineChart, ChartDataSet iLineDataSet) {
    HighlightRenderer lineRenderer = (HighlightRenderer) head;
    lineRenderer.dataProvider.getClass();
    float min = Math.max(0.0f, Math.min(1.0f, 1.0f));
    float lowestVisibleX = mLineChart.getLowestVisibleX();
    float highestVisibleX = mLineChart.getHighestVisibleX();
    Entry entry = iLineDataSet.getEntryForXValue(lowestVisibleX, Float.NaN, 2);
    Entry entry2 = iLineDataSet.getEntryForXValue(highestVisibleX, Float.NaN, 1);
    List list = iLineDataSet.values;
    minIndex = entry == null ? 0 : list.indexOf(entry);
    maxIndex = entry2 != null ? list.indexOf(entry2) : 0;
    // The factor is always 1 after clamping, so indices 3 and 10 give a rangeCount of 7; a missing
    // entry leaves its index at 0.
    rangeCount = (int) ((maxIndex - minIndex) * min);
  }

  public final void insertNode(Node n) {
    n.parent = null;
    n.left = null;
    n.right = null;
    n.height = 1;
    int i = minIndex;
    if (i > 0) {
      int i3 = rangeCount;
      if ((i3 & 1) == 0) {
        rangeCount = i3 + 1;
        minIndex = i - 1;
        maxIndex++;
      }
    }
    n.left = (Node) head;
    head = n;
    int i4 = rangeCount + 1;
    rangeCount = i4;
    int i5 = minIndex;
    if (i5 > 0 && (i4 & 1) == 0) {
      rangeCount = i4 + 1;
      minIndex = i5 - 1;
      maxIndex++;
    }
    int i6 = 4;
    // Runs once for each trailing set bit past the first: a rangeCount of 7 passes the masks 3 and
    // 7 and stops at 15.
    while ((rangeCount & (i6 - 1)) == i6 - 1) {
      int i7 = maxIndex;
      if (i7 == 0) {
        Node node2 = (Node) head;
        Node node3 = node2.left;
        Node node4 = node3.left;
        node3.left = node4.left;
        head = node3;
        node3.right = node4;
        node3.parent = node2;
        node3.height = node2.height + 1;
        node4.left = node3;
        node2.left = node3;
      } else if (i7 == 1) {
        Node node5 = (Node) head;
        Node node6 = node5.left;
        head = node6;
        node6.parent = node5;
        node6.height = node5.height + 1;
        node5.left = node6;
        maxIndex = 0;
      } else if (i7 == 2) {
        maxIndex = 0;
      }
      i6 *= 2;
    }
  }
}
