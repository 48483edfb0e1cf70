/*
 * Collects the context, the ActivityManager and screen metrics, and sets a memory scale. The scale
 * is 4 below API 26 and 1 from API 26 on, or 0 on a low-RAM device from API 26 on. memoryScale is
 * public and mutable, so callers can override the derived value.
 */
package app.support;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import display.ScreenMetrics;

public final class MemoryCacheConfig {

    /**
     * Evaluated once at class load from the running SDK level.
     */
    public static final int DEFAULT_MEMORY_SCALE = Build.VERSION.SDK_INT < 26 ? 4 : 1;

    public final ScreenMetrics screenMetrics;

    public final ActivityManager activityManager;

    public float memoryScale = DEFAULT_MEMORY_SCALE;

    public final Context context;

    public MemoryCacheConfig(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.screenMetrics = new ScreenMetrics(13, context.getResources().getDisplayMetrics());
        // Low-RAM devices on API 26+ get a scale of zero.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.memoryScale = 0.0f;
        }
    }
}
