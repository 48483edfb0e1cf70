/*
 * Snap helper that returns no view while the pager's ScrollTracker reports dragging.
 */
package app.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import d2.c0_2;

public final class ViewPagerSnapHelper extends c0_2 {
    public final ViewPager2 pager;

    public ViewPagerSnapHelper(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final View e(androidx.recyclerview.widget.b_2 layoutManager) {
        if (((ScrollTracker) this.pager.I.x).dragging) {
            // While dragging is true, e returns null instead of super's result.
            return null;
        }
        return super.e(layoutManager);
    }
}
