/*
 * Holds two lazily built color palettes and resolves the secondary text color from the current
 * theme. If the theme does not define that color, it falls back to an app color resource.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;

import app.prefs.AppValueSource;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.color.MaterialColors;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ChartColors {
    public static final Lazy firstPalette;
    public static final Lazy secondPalette;

    static {
        Color.parseColor("#B6B6B6");
        // Both palettes are built once, at class load, from AppValueSource.CHART_COLORS and
        // seriesColors.
        firstPalette = LazyKt.lazy(AppValueSource.CHART_COLORS);
        // Neither palette is computed until its getValue is first called. After that, the same
        // value is returned on every call.
        secondPalette = LazyKt.lazy(AppValueSource.SERIES_COLORS);
    }

    public static int getSecondaryTextColor(Context context) {
        return MaterialColors.getColor(context, android.R.attr.textColorSecondary, androidx.core.content.ContextCompat.getColor(context, R.color.secondary_text_color_default_dalrimex));
    }

    /**
     * Returns the first palette, computing it on the first call. The list is returned unchecked as
     * a raw List.
     */
    public static List getPalette() {
        return (List) firstPalette.getValue();
    }
}
