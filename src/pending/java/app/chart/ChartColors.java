package app.chart;

import android.content.Context;
import android.graphics.Color;

import app.prefs.AppValueSource;

import com.dalrimex.SmokingLog.R;
import com.google.android.gms.internal.play_billing.e0_2;

import java.util.List;

import rg.h_2;

public abstract class ChartColors {
    public static final h_2 firstPalette;
    public static final h_2 secondPalette;

    static {
        Color.parseColor("#B6B6B6");
        // Both palettes are built once, at class load, from AppValueSource.chartColors and
        // seriesColors.
        firstPalette = new h_2(AppValueSource.chartColors);
        secondPalette = new h_2(AppValueSource.seriesColors);
    }

    public static int getSecondaryTextColor(Context context) {
        return e0_2.y(android.R.attr.textColorSecondary, e0_2.z(context, R.color.secondary_text_color_default_dalrimex), context);
    }

    /**
     * Only firstPalette is exposed here, as a raw List.
     */
    public static List getPalette() {
        return (List) firstPalette.getValue();
    }
}
