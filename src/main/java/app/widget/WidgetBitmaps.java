package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws widget backgrounds into bitmaps, since RemoteViews cannot take a tinted drawable.
 */
public final class WidgetBitmaps {

    private WidgetBitmaps() {
    }

    /**
     * Draws <var>drawable</var> over a bitmap of <var>widthDp</var> x <var>heightDp</var> dp,
     * converted to pixels with the screen density. A null drawable gives a transparent bitmap.
     */
    public static Bitmap render(Context context, Drawable drawable, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = Math.max(1, Math.round(widthDp * density));
        int height = Math.max(1, Math.round(heightDp * density));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
