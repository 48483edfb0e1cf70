package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Checkerboard of white and light grey squares drawn behind a colour swatch, so that a
 * translucent colour shows as such.
 */
public final class BackdropDrawable extends Drawable {

    /** Side of one square, in pixels. */
    public final int squareSize;

    public final Paint whitePaint = new Paint();

    public final Paint greyPaint = new Paint();

    public BackdropDrawable(int squareSize) {
        this.squareSize = Math.max(1, squareSize);
        whitePaint.setColor(0xFFFFFFFF);
        greyPaint.setColor(0xFFCBCBCB);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Rect square = new Rect();
        boolean rowStartsWhite = true;
        for (int top = bounds.top; top < bounds.bottom; top += squareSize) {
            boolean white = rowStartsWhite;
            for (int left = bounds.left; left < bounds.right; left += squareSize) {
                square.set(left, top, Math.min(left + squareSize, bounds.right), Math.min(top + squareSize, bounds.bottom));
                canvas.drawRect(square, white ? whitePaint : greyPaint);
                white = !white;
            }
            rowStartsWhite = !rowStartsWhite;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // The pattern is always drawn opaque.
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The pattern takes no colour filter.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
