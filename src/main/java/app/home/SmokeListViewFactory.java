/*
 * Creates the objects SmokeListFragment builds on demand, with caseIndex choosing which: the list
 * adapter (0), a LinearLayoutManager (1), the activity-scoped ActionModeViewModel (2), or, for any
 * other index, the inflated view binding. The adapter case reads the fragment's layoutManagerLazy,
 * so it forces that lazy first. The first three cases need an attached fragment, because
 * requireContext and requireActivity throw otherwise.
 */
package app.home;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BannerAdBinding;
import app.binding.FragmentSmokeListBinding;
import ui.ActionModeViewModel;
import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.smoke.list.SmokeListFragment;
import com.dalrimex.smokinglog.widget.SummaryView;
import com.dalrimex.widgets.StateView;
import android.text.TextUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SmokeListViewFactory extends Lambda implements Function0 {
    public final int caseIndex;
    public final SmokeListFragment fragment;

    public SmokeListViewFactory(SmokeListFragment smokeListFragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = smokeListFragment;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        SmokeListFragment smokeListFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                Object properties = SmokeListAdapter.PROPERTIES;
                Context requireContext = smokeListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                int defaultInt = SmokeListFragment.DEFAULT_INT;
                // The adapter gets the context and the fragment's layout manager, which is created
                // now if layoutManagerLazy has not run yet.
                return new SmokeListAdapter(requireContext, (LinearLayoutManager) smokeListFragment.layoutManagerLazy.getValue());
            case 1:
                // This first requireContext throws IllegalStateException if the fragment is not
                // attached, before any manager is built.
                smokeListFragment.requireContext();
                return new LinearLayoutManager(smokeListFragment.requireContext());
            case 2:
                FragmentActivity requireActivity = smokeListFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The provider is owned by the activity, so every fragment of that activity that
                // asks for it shares one ActionModeViewModel, and that instance outlives this
                // fragment.
                androidx.lifecycle.ViewModelProvider viewModelProvider = new androidx.lifecycle.ViewModelProvider((ViewModelStoreOwner) requireActivity);
                String canonicalName = ActionModeViewModel.class.getCanonicalName();
                // getCanonicalName is null for local and anonymous classes. ActionModeViewModel is
                // a named class, so this check passes and the provider returns the existing
                // instance or a new one.
                if (!TextUtils.isEmpty(canonicalName)) {
                    return (ActionModeViewModel) viewModelProvider.get(ActionModeViewModel.class);
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            default:
                // Inflated with no parent and without attaching, so the root is not added to any
                // container here.
                View inflate = smokeListFragment.getLayoutInflater().inflate(R.layout.fragment_smoke_list, null, false);
                // missingId is updated before each lookup, so if one returns null the error below
                // names that id. For example, a layout without state_view ends with a message
                // naming R.id.state_view's resource.
                int missingId = R.id.app_bar_layout;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.app_bar_layout);
                if (appBarLayout != null) {
                    missingId = R.id.button_smoke;
                    FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.button_smoke);
                    if (floatingActionButton != null) {
                        missingId = R.id.progress_bar;
                        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                        if (linearProgressIndicator != null) {
                            missingId = R.id.recycler_view_layout;
                            View recyclerViewLayout = ViewBindings.findChildViewById(inflate, R.id.recycler_view_layout);
                            if (recyclerViewLayout != null) {
                                // The view found as recycler_view_layout is cast to RecyclerView
                                // and passed twice to BannerAdBinding.
                                RecyclerView recyclerView = (RecyclerView) recyclerViewLayout;
                                BannerAdBinding bannerAdBinding = new BannerAdBinding(recyclerView, 6, recyclerView);
                                missingId = R.id.state_view;
                                StateView stateView = (StateView) ViewBindings.findChildViewById(inflate, R.id.state_view);
                                if (stateView != null) {
                                    missingId = R.id.summary_view;
                                    SummaryView summaryView = (SummaryView) ViewBindings.findChildViewById(inflate, R.id.summary_view);
                                    if (summaryView != null) {
                                        missingId = R.id.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                        if (materialToolbar != null) {
                                            // The root is cast to CoordinatorLayout, so a layout
                                            // with any other root type throws ClassCastException
                                            // here.
                                            return new FragmentSmokeListBinding((CoordinatorLayout) inflate, floatingActionButton, linearProgressIndicator, bannerAdBinding, stateView, summaryView, materialToolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the id in package:type/entry form, and the message appends
                // it.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
    }
}
