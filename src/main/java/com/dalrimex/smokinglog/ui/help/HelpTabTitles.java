package com.dalrimex.smokinglog.ui.help;

import android.content.Context;

import com.dalrimex.SmokingLog.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.resources.LocalizedStrings;

/**
 * Names the help screen's tabs by position.
 */
public final class HelpTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    public final Context context;

    public HelpTabTitles(Context context) {
        this.context = context;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only tabs 0 and 1 get titles; any other position keeps whatever text it already has.
        if (position == 0) {
            tab.setText(LocalizedStrings.getString(context, R.string.general));
        } else if (position == 1) {
            tab.setText(LocalizedStrings.getString(context, R.string.settings));
        }
    }
}
