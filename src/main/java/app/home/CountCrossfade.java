package app.home;

import android.content.Context;
import android.view.View;

/**
 * Crossfades the two layers of a row's count badge when the row's checked state changes.
 */
public final class CountCrossfade {
    private CountCrossfade() {
    }

    /**
     * Fades checkedView in and countView out; reverse fades checkedView out and countView in. Both
     * fades take the platform's short animation time and end at alpha 1 or 0.
     */
    public static void crossfade(Context context, View checkedView, View countView, boolean reverse) {
        long duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        View shown = reverse ? countView : checkedView;
        View hidden = reverse ? checkedView : countView;
        shown.animate().cancel();
        hidden.animate().cancel();
        shown.animate().alpha(1.0F).setDuration(duration).start();
        hidden.animate().alpha(0.0F).setDuration(duration).start();
    }
}
