package com.dalrimex.smokinglog.ui.help;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dalrimex.SmokingLog.R;

import help.HelpFragment;

/**
 * Pages of the help screen: one page, the general help, shown by a {@link HelpFragment}.
 */
public final class HelpPagerAdapter extends FragmentStateAdapter {

    public HelpPagerAdapter(FragmentActivity host) {
        super(host.getSupportFragmentManager(), host.getLifecycle());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Fragment createFragment(int position) {
        // HelpFragment inflates the layout named by this extra and refuses to start without it.
        Bundle args = new Bundle();
        args.putInt("com.dalrimex.SmokingLog.extra.RESOURCE_ID", R.layout.fragment_help_general);
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
