/*
 * Shows history data as a line chart with a goal series, a date-range options bottom sheet and
 * menu toggles for fill, smoothing, count and time. The view model, view binding and sheet
 * behavior are lazy fields, so they belong to the fragment instance rather than to one view.
 * onViewCreated connects nine observers from the view model and locale settings to the chart. Menu
 * toggles write the new flag to a settings store and then to a view model state flow, and
 * onPrepareOptionsMenu reads the flows back into the check marks.
 */
package com.dalrimex.smokinglog.ui.charts.history;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import app.main.BaseFragment;

import app.binding.LineChartBinding;

import callbacks2.SwitchingCallback;

import chart.BottomSheetBackCallback;
import chart.GoalsChartHolder;

import chartutils.ChartHelper;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.models.DateRange;
import app.config.LocaleSettings;
import com.github.mikephil.charting.charts.LineChart;
import app.dialog.DialogResultListener;
import app.chart.history.ResultListener;
import app.dialog3.IdentifiableDialogFragment;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Reflection;

import helpers.AndroidHelpers;

import app.chart.history.HistoryChartBindingLazy;
import app.chart.history.HistoryChartObserver;
import app.chart.history.HistoryChartSettings;
import app.chart.history.ChartViewModel;
import app.chart.history.HistoryChartDataObserver;
import app.chart.history.HistoryOptionClickListener;

import java.util.ArrayList;

import androidx.navigation.ui.NavigationUI;



import app.prefs.ServiceLocator;


import app.chart.ChartSettings;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;

/**
 * Displays a {@link LineChart}.
 */
public final class HistoryChartFragment extends BaseFragment
{
    /**
     * The {@link BottomSheetBehavior} of the options sheet of this {@link HistoryChartFragment}.
     */
    public final Lazy bottomSheetLazy = LazyKt.lazy(new HistoryChartBindingLazy(this, 0));

    /**
     * The callback added to the activity's back-press dispatcher.
     */
    public final OnBackPressedCallback backPressedCallback = new BottomSheetBackCallback(bottomSheetLazy);

    /**
     * Wraps the back-press callback and is registered on the sheet behavior in onCreateView. There
     * is one instance per fragment, so the remove-then-add there can find and drop an earlier
     * registration.
     */
    private final GoalsChartHolder bottomSheetCallback = new GoalsChartHolder(backPressedCallback);

    /**
     * The binding for this {@link HistoryChartFragment}.
     */
    public final Lazy viewBindingLazy = LazyKt.lazy(new HistoryChartBindingLazy(this, 1));

    /**
     * The view model for this {@link HistoryChartFragment}.
     */
    public final ViewModelLazy viewModelLazy;

    public static final int LOG_ID = 0;

    /**
     * Creates no view model yet. On the first getViewModel call, ViewModelLazy asks the three
     * providers for the store, factory and creation extras, gets or creates a ChartViewModel in
     * that store, and caches it. The owner producer returns this fragment.
     * LazyThreadSafetyMode.NONE means the owner lazy is not synchronized.
     */
    public HistoryChartFragment()
    {
        Function0 ownerProducer = () -> this;
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChartViewModel.class), new ViewModelStoreProvider(ownerLazy, 3), new DurationFactoryProvider(this, ownerLazy, 3), new CreationExtrasProvider(ownerLazy, 3));
    }

    /**
     * @return Binding for this {@link HistoryChartFragment}.
     */
    public LineChartBinding getViewBinding()
    {
        // The binding is created on the first call, and that same instance is returned afterwards.
        // onCreateView is the first caller, so the chart and legend are set up before any observer
        // delivers data.
        return (LineChartBinding) this.viewBindingLazy.getValue();
    }

    /**
     * @return The {@link ChartViewModel} for this {@link HistoryChartFragment}
     */
    public ChartViewModel getViewModel()
    {
        return (ChartViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this, the menu callbacks below (create, prepare and item selected) are not
        // invoked for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater)
    {
        // Adds the items that onPrepareOptionsMenu looks up by id; an id missing from the menu
        // would make findItem return null there.
        inflater.inflate(R.menu.fragment_history_chart_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        // The behavior comes from a lazy field and outlives each view, so this runs again whenever
        // the view is recreated. Removing the callback before adding it keeps exactly one
        // registration instead of stacking duplicates.
        BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior<View>) this.bottomSheetLazy.getValue();
        bottomSheetBehavior.removeBottomSheetCallback(this.bottomSheetCallback);
        bottomSheetBehavior.addBottomSheetCallback(this.bottomSheetCallback);

        LineChart lineChart = getViewBinding().chart;
        // Applies shared styling once per view, before the observers in onViewCreated push data
        // into the chart.
        ChartHelper.initializeAppearance(lineChart);

        android.support.v4.media.DateRangeBinding dateRangeBinding = getViewBinding().chartDateOptions;

        // Each of the four option views gets the same listener class, built with this fragment and
        // a distinct index from 0 to 3. The index is what tells the listeners apart.
        LinearLayout startTypeContainer = (LinearLayout) dateRangeBinding.config;
        startTypeContainer.setOnClickListener(new HistoryOptionClickListener(this, 0));

        LinearLayout endTypeContainer = (LinearLayout) dateRangeBinding.settings;
        endTypeContainer.setOnClickListener(new HistoryOptionClickListener(this, 1));

        LinearLayout startDateContainer = (LinearLayout) dateRangeBinding.provider;
        startDateContainer.setOnClickListener(new HistoryOptionClickListener(this, 2));

        getViewBinding().contentBinding.root.setOnClickListener(new HistoryOptionClickListener(this, 3));

        LegendView legendView = getViewBinding().legendView;
        // Turns on the second legend entry; the titles set below label the value series and the
        // goal series.
        legendView.setHasSecondaryData(true);

        LineChart chart = getViewBinding().chart;
        legendView.setChartView(chart);

        legendView.setPrimaryTitleText(R.string.value);
        legendView.setSecondaryTitleText(R.string.goal);

        // The inflater and container arguments are unused, because the root comes from the lazily
        // created binding.
        CoordinatorLayout root = getViewBinding().root;

        return root;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item)
    {
        // Each toggle takes the inverse of the item's current check mark as its new value, stores
        // it, and then sets the matching view model flow. The check mark itself is not changed
        // here; onPrepareOptionsMenu reapplies it from the flows. For example, a checked
        // draw-filled item gives false, which is stored under line_chart_draw_filled and pushed to
        // drawFilled.
        switch (item.getItemId())
        {
            case R.id.action_line_chart_draw_filled:
            {
                ChartViewModel viewModel = getViewModel();
                boolean drawFilled = !item.isChecked();
                // The fill and smoothing flags go to ChartSettings. Count and time below go to
                // HistoryChartSettings under their own keys.
                ServiceLocator.get(viewModel, ChartSettings.class).putBoolean("line_chart_draw_filled", drawFilled, false);
                ((kotlinx.coroutines.flow.MutableStateFlow) viewModel.drawFilled.getValue()).setValue(drawFilled);

                return true;
            }
            case R.id.action_line_chart_smoothing:
            {
                ChartViewModel viewModel = getViewModel();
                boolean smoothing = !item.isChecked();
                ServiceLocator.get(viewModel, ChartSettings.class).putBoolean("line_chart_smoothing", smoothing, false);
                ((kotlinx.coroutines.flow.MutableStateFlow) viewModel.smoothing.getValue()).setValue(smoothing);

                return true;
            }
            case R.id.action_options:
            {
                BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior<View>) this.bottomSheetLazy.getValue();
                // Returning true marks the item as consumed, so it is not passed on.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                return true;
            }
            case R.id.action_show_count:
            {
                ChartViewModel viewModel = getViewModel();
                boolean showCount = !item.isChecked();
                ServiceLocator.get(viewModel, HistoryChartSettings.class).putBoolean("history_chart_show_count", showCount, false);
                ((kotlinx.coroutines.flow.MutableStateFlow) viewModel.showCount.getValue()).setValue(showCount);
                return true;
            }
            case R.id.action_show_time:
            {
                ChartViewModel viewModel = getViewModel();
                boolean showTime = !item.isChecked();
                ServiceLocator.get(viewModel, HistoryChartSettings.class).putBoolean("history_chart_show_time", showTime, false);
                ((kotlinx.coroutines.flow.MutableStateFlow) viewModel.showTime.getValue()).setValue(showTime);
                return true;
            }
            default:
            {
                // Any other id is left to the base class, which decides the return value.
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull final Menu menu)
    {
        MenuItem drawFilledMenuItem = menu.findItem(R.id.action_line_chart_draw_filled);
        // The drawing flags are read directly from their state flows and unboxed, while count and
        // time go through view model getters. Both reflect the latest toggles from
        // onOptionsItemSelected.
        drawFilledMenuItem.setChecked((Boolean) ((kotlinx.coroutines.flow.MutableStateFlow) getViewModel().drawFilled.getValue()).getValue());

        MenuItem smoothingMenuItem = menu.findItem(R.id.action_line_chart_smoothing);
        smoothingMenuItem.setChecked((Boolean) ((kotlinx.coroutines.flow.MutableStateFlow) getViewModel().smoothing.getValue()).getValue());

        MenuItem showCountMenuItem = menu.findItem(R.id.action_show_count);
        showCountMenuItem.setChecked(getViewModel().getShowCount());

        MenuItem showTimeMenuItem = menu.findItem(R.id.action_show_time);
        showTimeMenuItem.setChecked(getViewModel().getShowTime());

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // Runs after onViewCreated, so the toolbar set there is already the support action bar
        // that navigation binds to.
        NavigationUI.setupActionBarWithNavController(requireNavigationActivity(), requireNavController(), requireAppBarConfiguration());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        MaterialToolbar toolbar = getViewBinding().toolbarLayout.toolbar;
        setSupportActionBar(toolbar);

        ChartViewModel viewModel = getViewModel();

        // Every observer is tied to the view lifecycle owner, so it stops when the view is
        // destroyed, and a fresh set is added for the next view. Each HistoryChartObserver takes
        // this fragment and an index from 0 to 7 that distinguishes its handler. LiveData delivers
        // its current value when an observer becomes active, so the chart fills from existing
        // data.
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        HistoryChartDataObserver dataHandler = new HistoryChartDataObserver(this);

        ObserverAdapter chartDataObserver = new ObserverAdapter(9, dataHandler);
        viewModel.chartDataLive.observe(viewLifecycleOwner1, chartDataObserver);

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        HistoryChartObserver dataSetsHandler = new HistoryChartObserver(this, 0);

        ObserverAdapter dataSetsObserver = new ObserverAdapter(9, dataSetsHandler);
        viewModel.dataSetsLive.observe(viewLifecycleOwner2, dataSetsObserver);

        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        HistoryChartObserver dateRangeHandler = new HistoryChartObserver(this, 1);

        ObserverAdapter dateRangeObserver = new ObserverAdapter(9, dateRangeHandler);
        viewModel.dateRangeLive.observe(viewLifecycleOwner3, dateRangeObserver);

        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        HistoryChartObserver parametersHandler = new HistoryChartObserver(this, 2);

        ObserverAdapter parametersObserver = new ObserverAdapter(9, parametersHandler);
        viewModel.endDateLive.observe(viewLifecycleOwner4, parametersObserver);

        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        HistoryChartObserver eventsHandler = new HistoryChartObserver(this, 3);
        ObserverAdapter eventsObserver = new ObserverAdapter(9, eventsHandler);
        viewModel.events.observe(viewLifecycleOwner5, eventsObserver);

        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        HistoryChartObserver startDateHandler = new HistoryChartObserver(this, 4);
        ObserverAdapter startDateObserver = new ObserverAdapter(9, startDateHandler);
        viewModel.startDateLive.observe(viewLifecycleOwner6, startDateObserver);

        LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
        HistoryChartObserver loadingStateHandler = new HistoryChartObserver(this, 5);
        ObserverAdapter loadingStateObserver = new ObserverAdapter(9, loadingStateHandler);
        viewModel.loadingStateLive.observe(viewLifecycleOwner7, loadingStateObserver);

        LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
        HistoryChartObserver loadingHandler = new HistoryChartObserver(this, 6);
        ObserverAdapter loadingObserver = new ObserverAdapter(9, loadingHandler);
        viewModel.loadingLive.observe(viewLifecycleOwner8, loadingObserver);

        // Date picker results arrive on the child fragment manager under this key. Setting a
        // listener again with the same key replaces the previous one, so rerunning this for a new
        // view does not stack listeners. With the fragment as owner, results are delivered while
        // the fragment is at least started.
        getChildFragmentManager().setFragmentResultListener("DatePickerDialogFragment.REQUEST", this, new DialogResultListener(new SwitchingCallback(0, this), 1));

        LifecycleOwner viewLifecycleOwner9 = getViewLifecycleOwner();
        // The locale helper is bound to the view lifecycle. asLiveData collects its date formatter
        // flow only while the observer below is active.
        LocaleSettings.Lifecycle lifecycle = new LocaleSettings.Lifecycle(viewLifecycleOwner9);

        LifecycleOwner viewLifecycleOwner10 = getViewLifecycleOwner();
        HistoryChartObserver settingsHandler = new HistoryChartObserver(this, 7);
        ObserverAdapter settingsObserver = new ObserverAdapter(9, settingsHandler);
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(lifecycle.dateFormatterFlow).observe(viewLifecycleOwner10, settingsObserver);

        // Receives DateRange results through a ResultListener with index 0; the time chart uses
        // index 1.
        IdentifiableDialogFragment.Companion.setResultListener(this, DateRange.class, new ResultListener(0, this));
        // Added with the view lifecycle owner, so the dispatcher drops it when the view is
        // destroyed. A callback added later takes priority over earlier ones while it is enabled.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backPressedCallback);
    }

    @NonNull
    @Override
    public String getLogTag()
    {
        return "HistoryChartFragment";
    }
}
