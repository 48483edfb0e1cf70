package com.dalrimex.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cc.f_2;
import cc.i_2;

/**
 * Touch interception and tab clickability can be switched off together through
 * setUserInputEnabled; both start enabled.
 */
public class TabLayout extends i_2 {

    public boolean userInputEnabled;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        userInputEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // With input disabled, touches are never intercepted, so swipes are not taken by this
        // layout.
        return !userInputEnabled ? false : super.onInterceptTouchEvent(event);
    }

    public void setUserInputEnabled(final boolean enabled)
    {
        userInputEnabled = enabled;
        for (int i = 0, count = getTabCount(); i < count; i++) {
            f_2 tab = e(i);
            if (tab != null) {
                View tabView = tab.g;
                if (tabView != null) {
                    // Only tabs present at this call are updated; each tab view's clickability
                    // follows the flag.
                    tabView.setClickable(userInputEnabled);
                }
            }
        }
    }
}
