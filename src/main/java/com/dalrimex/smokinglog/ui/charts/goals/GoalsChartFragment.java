/*
 * Shows a pie chart of goal data with its own legend view, a header toolbar and a bottom sheet of
 * options that a toolbar action toggles. The bottom sheet behaviour, the view binding and the
 * ChartViewModel are all created lazily on first use, so constructing the fragment touches no
 * views. onCreateView wires the sheet callback, the chart's appearance and the click listeners.
 * onViewCreated then subscribes six view-model streams and two dialog result types, each routed to
 * an indexed handler, for the lifetime of the current view, and registers a back-press callback
 * built over the sheet behaviour.
 */
package com.dalrimex.smokinglog.ui.charts.goals;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelLazy;

import app.main.BaseFragment;
import app.binding.ChartHeaderBinding;
import app.dialog3.IdentifiableDialogFragment;
import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import chart.BottomSheetBackCallback;
import chart.ChartViewModel;
import chart.GoalsChartBindingFactory;
import chart.GoalsChartClickListener;
import chart.GoalsChartHolder;
import chart.GoalsChartResultCallback;
import chart.GoalsChartUiObserver;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

import androidx.navigation.ui.NavigationUI;



import chartutils.ChartHelper;

import helpers.AndroidHelpers;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class GoalsChartFragment extends BaseFragment {

  public static final int DEFAULT_INDEX = 0;
  @NonNull
  public final Lazy binding;
  @NonNull
  public final ViewModelLazy viewModel;
  @NonNull
  public final Lazy bottomSheetBehavior;

  /**
   * Built once in the constructor over the behaviour lazy, so it exists before any view does;
   * onViewCreated registers it again for each new view.
   */
  public final OnBackPressedCallback backPressedCallback;

  @Nullable
  private GoalsChartHolder sheetCallback;

  public GoalsChartFragment() {
    super();

    // The behaviour lazy must exist before the back callback that takes it on the next line; lazy
    // only defers creation, so no view is touched here.
    this.bottomSheetBehavior = LazyKt.lazy(new GoalsChartBindingFactory(this, 0));
    this.backPressedCallback = new BottomSheetBackCallback(bottomSheetBehavior);
    this.binding = LazyKt.lazy(new GoalsChartBindingFactory(this, 1));
    // NONE skips synchronisation, which is enough for a lazy that only returns this fragment as
    // the view-model store owner.
    final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
    this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChartViewModel.class), new ViewModelStoreProvider(owner, 2),
        new DurationFactoryProvider(this, owner, 2),
        new CreationExtrasProvider(owner, 2));
  }

  public final ChartHeaderBinding getBinding() {
    return (ChartHeaderBinding) binding.getValue();
  }

  public final ChartViewModel getViewModel() {
    return (ChartViewModel) viewModel.getValue();
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Required for the fragment to receive onCreateOptionsMenu
    setHasOptionsMenu(true);
  }

  @Override
  public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_time_chart_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    BottomSheetBehavior<View> bottomSheetBehavior =
        (BottomSheetBehavior<View>) this.bottomSheetBehavior.getValue();
    GoalsChartHolder callback = new GoalsChartHolder(backPressedCallback);
    // onCreateView can run more than once for the same fragment while the behaviour field lives
    // on; each run replaces the previous callback with a new one for the sheet of the new view.
    if (sheetCallback != null) {
      bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
    }
    sheetCallback = callback;
    bottomSheetBehavior.addBottomSheetCallback(callback);

    //-- CHART PROPERTIES --//

    final PieChart chart = (PieChart) getBinding().toolbarBinding.textViewCopyright;

    // Shared appearance is applied first, and the settings below then override it for this chart.
    ChartHelper.initializeAppearance(chart);
    chart.setDragDecelerationFrictionCoef(0.95f);
    // Hole and transparent circle radii are percentages of the chart radius, so 58 and 61 leave a
    // 3-percent translucent ring around the hole.
    chart.setHoleRadius(58f);
    chart.setDrawHoleEnabled(true);
    chart.setRotationEnabled(true);
    chart.setRotationAngle(0f);
    chart.setTransparentCircleRadius(61f);
    // The chart's built-in legend is off because LegendView draws the legend instead.
    chart.getLegend().setEnabled(false);
    chart.setDrawEntryLabels(false);
    // Slices are shown as shares of the total: for example, entries 3 and 1 appear as 75% and 25%.
    chart.setUsePercentValues(true);
    // Uses the theme's textColorPrimary, falling back to the app colour resource when the theme
    // does not resolve that attribute.
    chart.setCenterTextColor(com.google.android.material.color.MaterialColors.getColor(chart.getContext(), android.R.attr.textColorPrimary,
        androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.primary_text_color_default_dalrimex)));
    chart.setHoleColor(androidx.core.content.ContextCompat.getColor(chart.getContext(), R.color.transparent));
    // Alpha is on a 0 to 255 scale, so 110 draws the white ring at about 43 percent opacity.
    chart.setTransparentCircleAlpha(110);
    chart.setTransparentCircleColor(Color.WHITE);

    //-- LISTENERS --//

    ((LinearLayout) getBinding().mediaBinding.config).setOnClickListener(new GoalsChartClickListener(this, 0));

    // The index passed to GoalsChartClickListener (0, 1 and 2 in this method) selects which of its
    // handlers runs.
    getBinding().contentBinding.root.setOnClickListener(new GoalsChartClickListener(this, 1));

    //-- VIEW --//

    // Assigns legend values to the legend view.
    LegendView legendView = (LegendView) getBinding().toolbarBinding.textViewTitle;
    legendView.setHasSecondaryData(false);
    // The legend is tied to the same PieChart instance configured above, found as
    // textViewCopyright.
    legendView.setChartView((PieChart) getBinding().toolbarBinding.textViewCopyright);

    // Setup goal type click listener
    getBinding().emptyContainer.setOnClickListener(new GoalsChartClickListener(this, 2));

    return getBinding().coordinatorLayout;
  }

  @Override
  public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
    final int itemId = item.getItemId();
    if (itemId == R.id.action_options) {
      BottomSheetBehavior<View> bottomSheetBehavior =
          (BottomSheetBehavior<View>) this.bottomSheetBehavior.getValue();
      // The same behaviour instance that the back callback and sheet callback work on is toggled
      // here.
      AndroidHelpers.toggleBottomSheet(bottomSheetBehavior);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Runs on every start, so the action bar is wired to the nav controller again each time the
    // fragment comes back to the foreground.
    NavigationUI.setupActionBarWithNavController(requireNavigationActivity(), requireNavController(), requireAppBarConfiguration());
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The footer toolbar becomes the support action bar here, before onStart connects it to
    // navigation.
    setSupportActionBar(getBinding().footerBinding.toolbar);

    // Observers use the view lifecycle owner, so they detach when the view is destroyed and a
    // recreated view subscribes afresh without duplicates; indexes 0 to 5 pick the handler in
    // GoalsChartUiObserver.
    getViewModel().chartDataLive
        .observe(getViewLifecycleOwner(), new ObserverAdapter(8, new GoalsChartUiObserver(this, 0)));

    getViewModel().dateRangeLive
        .observe(getViewLifecycleOwner(), new ObserverAdapter(8, new GoalsChartUiObserver(this, 1)));

    getViewModel().goalTypeLive
        .observe(getViewLifecycleOwner(), new ObserverAdapter(8, new GoalsChartUiObserver(this, 2)));

    getViewModel().events.observe(getViewLifecycleOwner(), new ObserverAdapter(8, new GoalsChartUiObserver(this, 3)));

    getViewModel().uiStateLive
        .observe(getViewLifecycleOwner(), new ObserverAdapter(8, new GoalsChartUiObserver(this, 4)));

    getViewModel().isLoadingLive
        .observe(getViewLifecycleOwner(), new ObserverAdapter(8, new GoalsChartUiObserver(this, 5)));

    int logId = IdentifiableDialogFragment.LOG_ID;

    // Add date range result listener
    IdentifiableDialogFragment.Companion.setResultListener(this, DateRange.class,
        new GoalsChartResultCallback(this, 0));

    // Add goal type result listener
    IdentifiableDialogFragment.Companion.setResultListener(this, GoalType.class,
        new GoalsChartResultCallback(this, 1));

    // Register the back pressed callback for the view's lifetime
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
  }

  @NonNull
  @Override
  public final String getLogTag() {
    return "TimeChartFragment";
  }
}
