/*
 * Base for chart axis renderers that turns a value range into evenly spaced label values stored on
 * the AxisBase. When the chart is zoomed in vertically, computeAxisRange replaces the given bounds
 * with the values at the content area's bottom and top edges. It then passes the range to
 * computeAxisLabels, which fills entries, entryCount and decimals. The grid and axis-line paints
 * are set up only when a view port handler is supplied.
 */
package app.chart3;

import android.graphics.Paint;
import android.graphics.RectF;
import app.chart4.DensityUtils;
import app.chart4.MPPointD;
import app.chart4.Transformer;
import app.chart4.ViewPortHandler;
import app.components.AxisBase;
import app.render.BaseRenderer;

public abstract class AxisRenderer extends BaseRenderer {
  public final AxisBase axis;
  public final Transformer transformer;
  public Paint gridPaint;
  public Paint axisLinePaint;
  public Paint fillPaint;

  public AxisRenderer(ViewPortHandler viewPortHandler, Transformer transformer, AxisBase axisBase) {
    super(viewPortHandler);
    this.transformer = transformer;
    this.axis = axisBase;
    // Without a view port handler, gridPaint, axisLinePaint and fillPaint stay null.
    if (viewPortHandler != null) {
      Paint paint = new Paint(1);
      this.fillPaint = paint;
      Paint paint2 = new Paint();
      this.gridPaint = paint2;
      paint2.setColor(-7829368);
      this.gridPaint.setStrokeWidth(1.0f);
      this.gridPaint.setStyle(Paint.Style.STROKE);
      this.gridPaint.setAlpha(90);
      Paint paint3 = new Paint();
      this.axisLinePaint = paint3;
      paint3.setColor(-16777216);
      this.axisLinePaint.setStrokeWidth(1.0f);
      this.axisLinePaint.setStyle(Paint.Style.STROKE);
      Paint paint4 = new Paint(1);
      paint4.setStyle(Paint.Style.STROKE);
    }
  }

  public void computeAxisRange(float d, float f) {
    float d2 = d;
    float f2 = f;
    ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
    if (viewPortHandler != null) {
      float width = viewPortHandler.contentRect.width();
      // With a content width of 10 or less, the given bounds are used unchanged.
      if (width > 10.0f) {
        float scaleY = viewPortHandler.scaleY;
        float minScaleY = viewPortHandler.minScaleY;
        // True when fully zoomed out: scaleY is at or below minScaleY, and minScaleY is no more
        // than 1.
        boolean z = (scaleY > minScaleY || minScaleY > 1.0f) ? false : true;
        // Unless fully zoomed out, take the range from the visible content area
        if (!z) {
          RectF contentRect = viewPortHandler.contentRect;
          float f5 = contentRect.left;
          float f6 = contentRect.top;
          Transformer transformer = this.transformer;
          transformer.getClass();
          MPPointD obtain = MPPointD.obtain(0.0d, 0.0d);
          transformer.pixelToValueInto(f5, f6, obtain);
          RectF contentRect2 = viewPortHandler.contentRect;
          MPPointD obtain2 = MPPointD.obtain(0.0d, 0.0d);
          transformer.pixelToValueInto(contentRect2.left, contentRect2.bottom, obtain2);
          float f7 = (float) obtain2.y;
          float f8 = (float) obtain.y;
          MPPointD.recycle(obtain);
          MPPointD.recycle(obtain2);
          d2 = f7;
          f2 = f8;
        }
      }
    }
    computeAxisLabels(d2, f2);
  }

  public void computeAxisLabels(float min, float max) {
    float f = min;
    float f2 = max;
    AxisBase axisBase = this.axis;
    int i = axisBase.labelCount;
    double abs = Math.abs(f2 - f);
    // No labels are made when labelCount is 0 or the range is zero or infinite; entries becomes an
    // empty array.
    if (i == 0 || abs <= 0.0d || Double.isInfinite(abs)) {
      axisBase.entries = new float[0];
      axisBase.entryCount = 0;
      return;
    }
    double roundToNextSignificant = DensityUtils.roundToNextSignificant(abs / i);
    double roundToNextSignificant2 =
        DensityUtils.roundToNextSignificant(Math.pow(10.0d, (int) Math.log10(roundToNextSignificant)));
    // A step more than five times its magnitude jumps to the next power of ten: a step of 70 with
    // a magnitude of 10 gives a ratio of 7, so the step becomes 100.
    if (((int) (roundToNextSignificant / roundToNextSignificant2)) > 5) {
      roundToNextSignificant = Math.floor(roundToNextSignificant2 * 10.0d);
    }
    // The first label is the smallest step multiple at or above min, and the last is the largest
    // at or below max: with min 3, max 47 and step 10, they are 10 and 40.
    double ceil =
        roundToNextSignificant == 0.0d
            ? 0.0d
            : Math.ceil(f / roundToNextSignificant) * roundToNextSignificant;
    double floor =
        roundToNextSignificant == 0.0d
            ? 0.0d
            : Math.floor(f2 / roundToNextSignificant) * roundToNextSignificant;
    if (roundToNextSignificant != 0.0d) {
      // Step just past the upper bound so it is included in the loop below
      if (floor != Double.POSITIVE_INFINITY) {
        floor += 0.0d;
        // Raising the last value by one unit in the last place keeps it inside the count loop when
        // the summed steps land a hair above it.
        floor =
            Double.longBitsToDouble(
                Double.doubleToRawLongBits(floor) + (floor >= 0.0d ? 1 : -1));
      }
    }
    int i2 = 0;
    if (roundToNextSignificant != 0.0d) {
      for (double d = ceil; d <= floor; d += roundToNextSignificant) {
        i2++;
      }
    }
    axisBase.entryCount = i2;
    // The array only grows, so it may be longer than entryCount; only the first entryCount slots
    // are current.
    if (axisBase.entries.length < i2) {
      axisBase.entries = new float[i2];
    }
    for (int i3 = 0; i3 < i2; i3++) {
      // Replaces negative zero with positive zero so a label never shows as -0.
      if (ceil == 0.0d) {
        ceil = 0.0d;
      }
      axisBase.entries[i3] = (float) ceil;
      ceil += roundToNextSignificant;
    }
    // Sets the decimal places for fractional steps: a step of 0.05 gives ceil(1.30) = 2.
    axisBase.decimals =
        roundToNextSignificant < 1.0d ? (int) Math.ceil(-Math.log10(roundToNextSignificant)) : 0;
  }
}
