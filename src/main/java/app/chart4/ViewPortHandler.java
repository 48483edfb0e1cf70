package app.chart4;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Holds the chart's content rectangle and touch matrix and keeps the touch matrix within the allowed
 * scale and translation.
 */
public final class ViewPortHandler {

    /** matrix used for touch events */
    public final Matrix touchMatrix = new Matrix();
    public final RectF contentRect = new RectF();

    public float chartWidth = 0f;

    public float chartHeight = 0f;

    /**
     * Minimum scale factor for y-axis
     */
    public float minScaleY = 1f;

    /**
     * Maximum scale factor for y-axis
     */
    public final float maxScaleY = Float.MAX_VALUE;

    /**
     * Minimum scale factor for x-axis
     */
    public float minScaleX = 1f;

    /**
     * Maximum scale factor for x-axis
     */
    public float maxScaleX = Float.MAX_VALUE;

    /**
     * Contains the current scale factor on the x-axis.
     */
    public float scaleX = 1f;

    /**
     * Contains the current scale factor on the y-axis.
     */
    public float scaleY = 1f;

    /**
     * Contains the current translation factor on the x-axis.
     */
    public float transX = 0f;

    /**
     * Extra translation allowed beyond the content on the x-axis.
     */
    public float maxTransX = 0f;

    /**
     * Extra translation allowed beyond the content on the y-axis.
     */
    public float maxTransY = 0f;

    public final float[] matrixValues = new float[9];

    public final Matrix tempMatrix = new Matrix();

    /**
     * buffer for reading and writing the values of a matrix
     */
    public final float[] matrixScratch = new float[9];

    /**
     * Checks if x is not left of the content rect, allowing one pixel of slack.
     *
     * @param x the x position
     *
     * @return boolean true if in bounds, false if not
     */
    public final boolean isInBoundsLeft(final float x) {
        return contentRect.left <= x + 1;
    }

    /**
     * Checks if x is not right of the content rect, allowing one pixel of slack.
     *
     * @param x the x position
     *
     * @return boolean true if in bounds, false if not
     */
    public final boolean isInBoundsRight(final float x) {
        // x is truncated toward zero to two decimals, e.g. 300.456 becomes 300.45, before the
        // 1-pixel slack applies. The int cast saturates, so any x above about 2.1e7 compares as
        // 21474836.47.
        return contentRect.right >= (int) (x * 100f) / 100f - 1;
    }

    /**
     * Checks if a given y-position is within the content rect.
     *
     * @param y the y position
     *
     * @return boolean true if in bounds, false if not
     */
    public final boolean isInBoundsY(final float y) {
        // Only the bottom check truncates y to two decimals. The top check uses the raw value.
        return contentRect.top <= y && contentRect.bottom >= (int) (y * 100f) / 100f;
    }

    /**
     * Clamps the scale and translation stored in the matrix to the allowed limits for the given content.
     */
    public final void limitTransAndScale(final Matrix matrix, final RectF content) {
        // Only the translation and scale entries are replaced. Skew and perspective entries pass
        // through unchanged.
        final float[] vals = matrixScratch;
        matrix.getValues(vals);
        final float curTransX = vals[Matrix.MTRANS_X];
        final float curScaleX = vals[Matrix.MSCALE_X];
        final float curTransY = vals[Matrix.MTRANS_Y];
        final float curScaleY = vals[Matrix.MSCALE_Y];

        // Each scale is clamped into [min, max]. With minScaleX 1, a pinch down to 0.5 is held at
        // 1.
        scaleX = Math.min(Math.max(minScaleX, curScaleX), maxScaleX);
        scaleY = Math.min(Math.max(minScaleY, curScaleY), maxScaleY);

        float width;
        float height;
        if (content != null) {
            width = content.width();
            height = content.height();
        } else {
            // Without a content rect, width and height are 0. Translation is then limited to plus
            // or minus maxTransX and maxTransY only.
            width = 0f;
            height = 0f;
        }

        // transX stays within [-(scaleX - 1) * width - maxTransX, maxTransX]. With width 300,
        // scaleX 2 and maxTransX 0 that is [-300, 0], so panning stops at the content's right
        // edge.
        transX = Math.min(Math.max(curTransX, (scaleX - 1f) * -width - maxTransX), maxTransX);
        // transY stays within [-maxTransY, (scaleY - 1) * height + maxTransY]. With height 400,
        // scaleY 2 and maxTransY 0 that is [0, 400].
        final float transY = Math.max(Math.min(curTransY, (scaleY - 1f) * height + maxTransY), -maxTransY);

        vals[Matrix.MTRANS_X] = transX;
        vals[Matrix.MSCALE_X] = scaleX;
        vals[Matrix.MTRANS_Y] = transY;
        vals[Matrix.MSCALE_Y] = scaleY;
        matrix.setValues(vals);
    }

    /**
     * Takes over the new matrix, limits it to the content and writes the result back into it.
     */
    public final void refresh(final Matrix newMatrix, final View chart, final boolean invalidate) {
        touchMatrix.set(newMatrix);
        limitTransAndScale(touchMatrix, contentRect);
        if (invalidate) {
            chart.invalidate();
        }
        // The clamped touch matrix is copied back, so the caller keeps working from the limited
        // values and not its own.
        newMatrix.set(touchMatrix);
    }
}
