/*
 * Base for chart data renderers. It holds the data provider and shared paints: a fill paint, a
 * centered 9 dp text paint and a 2-pixel stroke highlight paint. Drawing the data, values, extras
 * and highlights, and setting up buffers, are left to subclasses.
 */
package app.chart3;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import app.animation.DataProvider;
import app.chart4.DensityUtils;
import app.chart4.ViewPortHandler;
import app.chartdata.AxisLabelStyle;
import app.highlight.Highlight;
import app.provider.BarLineChartBase;
import app.render.BaseRenderer;

public abstract class ChartRenderer extends BaseRenderer {
  public final DataProvider dataProvider;
  public final Paint fillPaint;
  public Paint highlightPaint;
  public final Paint textPaint;

  public ChartRenderer(DataProvider dataProvider, ViewPortHandler viewPortHandler) {
    super(viewPortHandler);
    this.dataProvider = dataProvider;
    Paint paint = new Paint(1);
    this.fillPaint = paint;
    paint.setStyle(Paint.Style.FILL);
    new Paint(4);
    Paint paint2 = new Paint(1);
    this.textPaint = paint2;
    paint2.setColor(Color.rgb(63, 63, 63));
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    Paint paint3 = this.textPaint;
    float dpToPixel = DensityUtils.convertDpToPixel(9.0f);
    paint3.setTextSize(dpToPixel);
    this.highlightPaint = new Paint(1);
    this.highlightPaint.setStyle(Paint.Style.STROKE);
    this.highlightPaint.setStrokeWidth(2.0f);
    this.highlightPaint.setColor(Color.rgb(255, 187, 115));
  }

  /**
   * Resets the typeface to the default and takes only the text size from the style.
   */
  public final void applyLabelStyle(AxisLabelStyle axisLabelStyle) {
    Paint paint = this.textPaint;
    paint.setTypeface(null);
    paint.setTextSize(axisLabelStyle.textSize);
  }

  /**
   * True while the data has fewer entries than the maximum visible count scaled by horizontal
   * zoom: 150 entries against a limit of 100 gives false at scaleX 1 and true at scaleX 2.
   */
  public final boolean hasEnoughEntries(BarLineChartBase barLineChartBase) {
    return barLineChartBase.getData().getEntryCount()
        < barLineChartBase.getMaxVisibleCount() * ((ViewPortHandler) this.viewPortHandler).scaleX;
  }

  public abstract void drawData(Canvas canvas);

  public abstract void drawExtras(Canvas canvas);

  public abstract void drawHighlighted(Canvas canvas, Highlight[] highlights);

  public abstract void drawValues(Canvas canvas);

  public abstract void initBuffers();
}
