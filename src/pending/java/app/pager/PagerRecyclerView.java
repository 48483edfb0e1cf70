/*
 * RecyclerView hosted by a ViewPager2 that lets touch input through only while pager.M is true,
 * and that fills its accessibility events from the pager.
 */
package app.pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 viewPager, Context context) {
        super(context, null);
        this.pager = viewPager;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        return super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        // The from and to index both get pager.y, and then pager.O.populateEventInfo finishes the
        // event.
        accessibilityEvent.setFromIndex(this.pager.y);
        accessibilityEvent.setToIndex(this.pager.y);
        this.pager.O.populateEventInfo(accessibilityEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When pager.M is false, touches are neither intercepted nor handled and super is not
        // called, so no scroll starts.
        return this.pager.M && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.pager.M && super.onTouchEvent(motionEvent);
    }
}
