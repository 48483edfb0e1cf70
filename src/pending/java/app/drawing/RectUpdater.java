package app.drawing;

import android.graphics.RectF;

import app.chart4.f_2;

/** A {@link Runnable} to be run for a {@link ChartView} in order to update its rectangle bounds. */
public final class RectUpdater implements Runnable {
  //region Fields

  /** {@link ChartView} to receive the update. */
  public final ChartView owner;

  /** Value to inset from the left side of the view when updating. */
  public final float insetLeft;

  /** Value to inset from the top side of the view when updating. */
  public final float insetTop;

  /** Value to inset from the right side of the view when updating. */
  public final float insetRight;

  /** Value to inset from the bottom side of the view when updating. */
  public final float insetBottom;

  //endregion

  /**
   * Constructor.
   *
   * @param owner Non-{@code null} value.
   */
  public RectUpdater(final ChartView owner) {
    this.owner = owner;
    insetLeft = 0;
    insetTop = 0;
    insetRight = 0;
    insetBottom = 0;
  }

  //region Public Overrides

  @Override
  public void run() {
    final RectF rect = owner.viewPortHandler.b;
    // With every inset zero, the rectangle becomes (0, 0, c, d), and it is updated in place rather
    // than replaced.
    rect.set(insetLeft, insetTop, owner.viewPortHandler.c - insetRight, owner.viewPortHandler.d - insetBottom);

    final f_2 leftTransformer = owner.leftTransformer;
    // Called only so that a null axis throws NullPointerException before its transformer is
    // touched.
    owner.leftAxis.getClass();
    leftTransformer.g();

    final f_2 rightTransformer = owner.rightTransformer;
    owner.rightAxis.getClass();
    rightTransformer.g();

    // Runs last, once the rectangle and both transformers have been updated.
    owner.updateChart();
  }

  //endregion
}
