/*
 * Material tab layout whose user input can be switched off: while it is disabled, the layout does
 * not intercept touch events and each tab view is made unclickable.
 */
package com.dalrimex.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public boolean userInputEnabled;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        userInputEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // When input is disabled, this returns false without asking the superclass, so the tab
        // strip never takes over a gesture.
        return !userInputEnabled ? false : super.onInterceptTouchEvent(event);
    }

    public void setUserInputEnabled(final boolean enabled)
    {
        userInputEnabled = enabled;
        // Only the tabs present at this moment are updated; writing the public field directly
        // skips this loop and leaves clickability unchanged.
        for (int i = 0, count = getTabCount(); i < count; i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                View tabView = tab.view;
                if (tabView != null) {
                    tabView.setClickable(userInputEnabled);
                }
            }
        }
    }
}
