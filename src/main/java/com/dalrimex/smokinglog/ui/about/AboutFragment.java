/*
 * Shows the about screen: a toolbar whose subtitle carries the app version name and code, above a
 * tabbed pager. onCreateView binds the layout by hand and fails with the resource name of the
 * first required view it cannot find. onViewCreated makes the toolbar the action bar, fills the
 * subtitle, sets the pager adapter and links tabs to pages through a TabLayoutMediator that calls
 * onConfigureTab for each tab label. onStart then connects the action bar to navigation.
 */
package com.dalrimex.smokinglog.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.tabs.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.base.BaseApplication;
import app.main.BaseFragment;
import app.ui.binding2.MainViews;
import app.menu.LicensedFeatureBinding;
import androidx.navigation.ui.NavigationUI;
import app.info.AppVersion;
import kotlin.Lazy;
import app.about.DevelopmentOptionsTapListener;
import ui.pager.TabStateAdapter;
import app.resources.LocalizedStrings;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.viewbinding.ViewBindings;

public final class AboutFragment extends BaseFragment implements TabConfigurationStrategy {
    /**
     * Assigned in onCreateView, so reads before that throw NullPointerException; versionLayout
     * holds the toolbar and tab views, and versionView holds the pager.
     */
    public LicensedFeatureBinding viewBinding;
    public final AtomicInteger requestCounter = new AtomicInteger();
    /* R8-merged Runnable (androidx.activity.b_2 kind 12), its body is not in the repo; nothing posts it:
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final b_2 backCallback = new b_2(12, this); */

    @Override
    public final void onConfigureTab(Tab tab, int position) {
        // Only positions 0 to 3 get a title; any other position leaves the tab text unset.
        if (position == 0) {
            tab.setText(LocalizedStrings.getString(requireContext(), R.string.changelog_title));
        } else if (position == 1) {
            tab.setText(LocalizedStrings.getString(requireContext(), R.string.legal_title));
        } else if (position == 2) {
            tab.setText(LocalizedStrings.getString(requireContext(), R.string.privacy_policy_title));
        } else if (position == 3) {
            tab.setText(LocalizedStrings.getString(requireContext(), R.string.system_information_title));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // missingId and missingChildId record the lookup in progress so the exception names it;
        // for example, a layout with toolbar_layout and tab_layout but no toolbar reports toolbar,
        // resolved through toolbarLayout's resources.
        int missingId = R.id.toolbar_layout;
        View toolbarLayout = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
        if (toolbarLayout != null) {
            AppBarLayout appBarLayout = (AppBarLayout) toolbarLayout;
            int missingChildId = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(toolbarLayout, R.id.tab_layout);
            if (tabLayout != null) {
                // Advanced only after tab_layout is found, so a null tabLayout still reports
                // tab_layout.
                missingChildId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(toolbarLayout, R.id.toolbar);
                if (toolbar != null) {
                    MainViews mainViews = new MainViews(tabLayout, toolbar);
                    // Changed only here, so a missing toolbar_layout still reports toolbar_layout
                    // at the final throw.
                    missingId = R.id.view_pager;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                    if (pager != null) {
                        // All four required views were found, so the binding is built and its root
                        // becomes the fragment's view.
                        viewBinding = new LicensedFeatureBinding((CoordinatorLayout) view, mainViews, pager, 20, 0);
                        return (CoordinatorLayout) viewBinding.root;
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            String resourceName = toolbarLayout.getResources().getResourceName(missingChildId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs in onStart, after onViewCreated has made the toolbar the support action bar, so its
        // title and up or drawer icon follow the current destination.
        NavigationUI.setupActionBarWithNavController(requireNavigationActivity(), requireNavController(),
                requireAppBarConfiguration());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar must be the support action bar before onStart links it to navigation.
        setSupportActionBar(((MainViews) this.viewBinding.versionLayout).toolbar);
        ((MainViews) this.viewBinding.versionLayout).toolbar.setOnClickListener(new DevelopmentOptionsTapListener(this));
        Toolbar toolbar = ((MainViews) this.viewBinding.versionLayout).toolbar;
        Context context = requireContext();
        Object[] versionArgs = new Object[2];
        // Version values come from the lazily created AppVersion in BaseApplication.scope and are
        // passed as format arguments in the order name, then code.
        Lazy appVersion = BaseApplication.scope;
        versionArgs[0] = ((AppVersion) appVersion.getValue()).versionName;
        versionArgs[1] = ((AppVersion) appVersion.getValue()).versionCode;
        toolbar.setSubtitle(LocalizedStrings.getFormattedString(context, R.string.version, versionArgs));

        // Setup sub navigation
        ViewPager2 pager = (ViewPager2) this.viewBinding.versionView;
        /* R8-merged page-change callback (viewpager2.adapter.c_2), its body is not in the repo:
        androidx.viewpager2.adapter.c_2 pageCallback = new androidx.viewpager2.adapter.c_2(this);
        ((List) pager.x.b).add(pageCallback); */
        ((ViewPager2) this.viewBinding.versionView).setAdapter(new TabStateAdapter(this));
        LicensedFeatureBinding binding;
        // The mediator is attached after setAdapter and passes this fragment, so each tab is
        // labelled through onConfigureTab.
        new TabLayoutMediator(((MainViews) (binding = this.viewBinding).versionLayout).tabLayout,
                (ViewPager2) binding.versionView, this).attach();
    }

    @Override
    public final String getLogTag() {
        return "AboutFragment";
    }
}
