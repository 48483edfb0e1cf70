/*
 * Inflates the help layout and binds its views by hand, checking each required child in turn. Once
 * every view is found, it sets the content view, makes the toolbar the action bar, gives the pager
 * its adapter and links the tabs to the pages. If a required view is absent, it throws a
 * NullPointerException that names the missing resource. The success path ends in an early return,
 * so reaching either throw means a lookup failed.
 */
package com.dalrimex.smokinglog.ui.help;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding2.MainViews;

import app.main.BaseActivity;

import app.help.ActivityHelpBinding;

import callbacks2.SwitchingCallback;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.tabs.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

/**
 * Help screen whose tabs sit in the toolbar and whose pages come from a ViewPager2 fed by a
 * HelpPagerAdapter.
 */
public class HelpActivity extends BaseActivity {
    public ActivityHelpBinding viewBinding;
    public static final int DEFAULT_SECTION;

    static {
        DEFAULT_SECTION = 0;
    }

    @Override
    public final String getLogTag() {
        return "HelpActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the layout by hand and reports the first required view that is missing.
        View view = getLayoutInflater().inflate(R.layout.activity_help, null, false);
        // missingId is moved to the next ID just before each lookup, so the ID left in it is the
        // one that failed. For example, if bottom_container is found but coordinator_layout is
        // not, it holds coordinator_layout when control reaches the throw below.
        int missingId = R.id.bottom_container;
        View bottomContainer = ViewBindings.findChildViewById(view, R.id.bottom_container);
        // The successful path returns from inside this labeled block. Falling out of the nested
        // ifs, or break missingView, both lead to the throw at the end of the method.
        missingView:
        {
            if (bottomContainer != null) {
                missingId = R.id.coordinator_layout;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator_layout);
                if (coordinatorLayout != null) {
                    // The inflated root is cast to ConstraintLayout and passed to the binding
                    // twice, once as the root and once as a child field.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    missingId = R.id.toolbar_layout;
                    View toolbarLayout = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
                    if (toolbarLayout != null) {
                        AppBarLayout appBarLayout = (AppBarLayout) toolbarLayout;
                        // tab_layout and toolbar are searched inside the app bar, not the root.
                        // Their missing ID is therefore kept in a separate variable and resolved
                        // with the app bar's resources.
                        int missingToolbarId = R.id.tab_layout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(toolbarLayout, R.id.tab_layout);
                        if (tabLayout != null) {
                            missingToolbarId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(toolbarLayout, R.id.toolbar);
                            if (toolbar != null) {
                                MainViews toolbarBinding = new MainViews(tabLayout, toolbar);
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                                if (viewPager != null) {
                                    // setContentView runs only after every lookup has succeeded,
                                    // so a partly bound layout is never shown.
                                    setContentView((this.viewBinding = new ActivityHelpBinding(rootLayout,
                                            bottomContainer, coordinatorLayout, rootLayout, toolbarBinding, viewPager)).root);
                                    final MaterialToolbar supportToolbar = this.viewBinding.toolbarBinding.toolbar;
                                    Intrinsics.checkNotNullParameter(supportToolbar, "toolbar");
                                    this.setSupportActionBar(supportToolbar);
                                    // The adapter must be set before attach() below, because
                                    // TabLayoutMediator.attach throws if the ViewPager2 has no
                                    // adapter yet.
                                    this.viewBinding.viewPager.setAdapter(new HelpPagerAdapter(this));
                                    ActivityHelpBinding binding;
                                    // The mediator calls the callback for each tab position to set
                                    // up that tab, and keeps tab selection and page position in
                                    // step.
                                    new TabLayoutMediator((binding = this.viewBinding).toolbarBinding.tabLayout,
                                            binding.viewPager, new SwitchingCallback(9, this)).attach();
                                    return;
                                }
                                // A missing view_pager breaks out to the outer throw, which
                                // resolves the name with the root view's resources.
                                missingId = R.id.view_pager;
                                break missingView;
                            }
                        }
                        // Reached only when tab_layout or toolbar is missing from the app bar.
                        String resourceName = toolbarLayout.getResources().getResourceName(missingToolbarId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
