/*
 * Shows a bar chart with a date-range options bottom sheet, and ties back presses to that sheet.
 * The sheet callback enables the back-press callback only while the sheet is expanded. A back
 * press collapses the sheet, and the resulting state change disables the callback again. The view
 * model, binding and sheet behavior are lazy and kept for the fragment's lifetime. onViewCreated
 * connects eleven observers from the view model and locale settings to the chart, and adds result
 * listeners for the date picker and for date ranges.
 */
package com.dalrimex.smokinglog.ui.charts.time;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.media.DateRangeBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import app.main.BaseFragment;

import app.binding.BarChartBinding;

import callbacks2.SwitchingCallback;

import app.dialog.DialogResultListener;
import app.chart.history.ResultListener;
import app.dialog3.IdentifiableDialogFragment;



import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.models.DateRange;
import app.config.LocaleSettings;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Reflection;

import helpers.AndroidHelpers;

import app.chart2.ChartViewModel;

import java.util.ArrayList;

import androidx.navigation.ui.NavigationUI;




import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import chartutils.ChartHelper;

import app.chart2.TimeChartBindingFactory;
import app.chart2.TimeChartClickListener;
import app.chart2.TimeChartObserver;

import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;

/**
 * Displays a {@link BarChart}.
 */
public final class TimeChartFragment extends BaseFragment
{
    /** Read by TimeChartBindingFactory before it touches the fragment. */
    public static final int ID = 0;

    /**
     * The {@link BottomSheetBehavior} of the options sheet of this {@link TimeChartFragment}.
     */
    public final Lazy bottomSheetLazy = LazyKt.lazy(new TimeChartBindingFactory(this, 0));

    /**
     * The callback added to the activity's back-press dispatcher.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) { @Override public void handleOnBackPressed() { ((BottomSheetBehavior<View>) bottomSheetLazy.getValue()).setState(BottomSheetBehavior.STATE_COLLAPSED); } };

    /** The back press collapses the sheet only while it is expanded; one per fragment, like the behavior. */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() { @Override public void onStateChanged(@NonNull View sheet, int state) { backPressedCallback.setEnabled(state == BottomSheetBehavior.STATE_EXPANDED); } @Override public void onSlide(@NonNull View sheet, float offset) { } };

    /**
     * The binding for this {@link TimeChartFragment}.
     */
    public final Lazy viewBindingLazy = LazyKt.lazy(new TimeChartBindingFactory(this, 1));

    /**
     * The view model for this {@link TimeChartFragment}.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Creates no view model yet. ViewModelLazy resolves the store, factory and creation extras
     * from the owner lazy only on the first getViewModel call, then caches the result. The owner
     * is this fragment, and LazyThreadSafetyMode.NONE leaves the owner lazy unsynchronized.
     */
    public TimeChartFragment()
    {
        Function0 ownerProducer = () -> this;
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChartViewModel.class), new ViewModelStoreProvider(ownerLazy, 4), new DurationFactoryProvider(this, ownerLazy, 4), new CreationExtrasProvider(ownerLazy, 4));
    }

    /**
     * @return Binding for this {@link TimeChartFragment}.
     */
    public BarChartBinding getBinding()
    {
        // Returns the same instance once it has been created; onCreateView is the first caller.
        return (BarChartBinding) this.viewBindingLazy.getValue();
    }

    /**
     * @return The {@link ChartViewModel} for this {@link TimeChartFragment}
     */
    public ChartViewModel getViewModel()
    {
        return (ChartViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Needed so the options menu callbacks below are invoked for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater)
    {
        // Adds the options item that onOptionsItemSelected uses to expand the sheet.
        inflater.inflate(R.menu.fragment_time_chart_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        // The lazy behavior and the callback field outlive each view, so this runs again for every
        // new view. Removing the callback first keeps a single registration, so each sheet state
        // change produces one setEnabled call. For example, dragging the expanded sheet down
        // reports a non-expanded state, which disables back handling.
        BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior<View>) this.bottomSheetLazy.getValue();
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        BarChart barChart = getBinding().barChart;
        // Styles the chart once per view, before the observers in onViewCreated push data into it.
        ChartHelper.initializeAppearance(barChart);

        DateRangeBinding dateRangeBinding = getBinding().mediaBinding;

        // The four option views share one listener class, built with this fragment and a distinct
        // index from 0 to 3 that tells the listeners apart.
        LinearLayout startTypeContainer = (LinearLayout) dateRangeBinding.config;
        startTypeContainer.setOnClickListener(new TimeChartClickListener(this, 0));

        LinearLayout endTypeContainer = (LinearLayout) dateRangeBinding.settings;
        endTypeContainer.setOnClickListener(new TimeChartClickListener(this, 1));

        LinearLayout startDateContainer = (LinearLayout) dateRangeBinding.provider;
        startDateContainer.setOnClickListener(new TimeChartClickListener(this, 2));

        getBinding().contentBinding.root.setOnClickListener(new TimeChartClickListener(this, 3));

        LegendView legendView = getBinding().legendView;
        // The legend has no secondary entry, and no titles are set for it here.
        legendView.setHasSecondaryData(false);

        BarChart chart = getBinding().barChart;
        legendView.setChartView(chart);

        // The inflater and container arguments are unused; the root comes from the lazily created
        // binding.
        CoordinatorLayout root = getBinding().coordinatorLayout;

        return root;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item)
    {
        boolean result;

        // Only the options item is handled here. Expanding the sheet makes the sheet callback
        // enable the back-press callback, so the next back press collapses the sheet. Any other id
        // goes to the base class.
        if (item.getItemId() == R.id.action_options)
        {
            BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior<View>) this.bottomSheetLazy.getValue();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            result = true;
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // Runs after onViewCreated, so the toolbar set there is already the support action bar
        // when navigation is wired to it.
        NavigationUI.setupActionBarWithNavController(requireNavigationActivity(), requireNavController(), requireAppBarConfiguration());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        MaterialToolbar toolbar = getBinding().toolbarBinding.toolbar;
        setSupportActionBar(toolbar);

        ChartViewModel viewModel = getViewModel();

        // All observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are added again for the next view. TimeChartObserver indices 0 to 8 handle the view
        // model streams, and 9 and 10 handle the locale formatters. Each index distinguishes one
        // handler, and every adapter is built with the same constant.
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        TimeChartObserver chartDataHandler = new TimeChartObserver(this, 0);

        ObserverAdapter chartDataObserver = new ObserverAdapter(10, chartDataHandler);
        viewModel.chartDataLive.observe(viewLifecycleOwner1, chartDataObserver);

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        TimeChartObserver dataSetsHandler = new TimeChartObserver(this, 1);

        ObserverAdapter dataSetsObserver = new ObserverAdapter(10, dataSetsHandler);
        viewModel.chartParametersLive.observe(viewLifecycleOwner2, dataSetsObserver);

        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        TimeChartObserver dateRangeHandler = new TimeChartObserver(this, 2);

        ObserverAdapter dateRangeObserver = new ObserverAdapter(10, dateRangeHandler);
        viewModel.dataSetsLive.observe(viewLifecycleOwner3, dateRangeObserver);

        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        TimeChartObserver parametersHandler = new TimeChartObserver(this, 3);

        ObserverAdapter parametersObserver = new ObserverAdapter(10, parametersHandler);
        viewModel.endDateLive.observe(viewLifecycleOwner4, parametersObserver);

        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        TimeChartObserver eventsHandler = new TimeChartObserver(this, 4);
        ObserverAdapter eventsObserver = new ObserverAdapter(10, eventsHandler);
        viewModel.lifecycleHelperLive.observe(viewLifecycleOwner5, eventsObserver);

        TimeChartObserver startDateHandler = new TimeChartObserver(this, 5);
        ObserverAdapter startDateObserver = new ObserverAdapter(10, startDateHandler);
        viewModel.startDateLive.observe(getViewLifecycleOwner(), startDateObserver);

        TimeChartObserver loadingStateHandler = new TimeChartObserver(this, 6);
        ObserverAdapter loadingStateObserver = new ObserverAdapter(10, loadingStateHandler);
        viewModel.dayCountLive.observe(getViewLifecycleOwner(), loadingStateObserver);

        TimeChartObserver loadingHandler = new TimeChartObserver(this, 7);
        ObserverAdapter loadingObserver = new ObserverAdapter(10, loadingHandler);
        viewModel.uiStateLive.observe(getViewLifecycleOwner(), loadingObserver);

        TimeChartObserver eventsListHandler = new TimeChartObserver(this, 8);
        ObserverAdapter eventsListObserver = new ObserverAdapter(10, eventsListHandler);
        viewModel.loadingLive.observe(getViewLifecycleOwner(), eventsListObserver);

        // Tied to the view lifecycle owner, so the listener is removed when the view is destroyed
        // and set again for the next view. Results for this key are delivered only while that view
        // is at least started.
        getChildFragmentManager().setFragmentResultListener("DatePickerDialogFragment.REQUEST", getViewLifecycleOwner(), new DialogResultListener(new SwitchingCallback(1, this), 1));

        LifecycleOwner viewLifecycleOwner10 = getViewLifecycleOwner();
        // The locale helper is bound to the view lifecycle. Its date and time formatter streams
        // are observed below, so changes reach the chart handlers while the view is active.
        LocaleSettings.Lifecycle lifecycle = new LocaleSettings.Lifecycle(viewLifecycleOwner10);

        LifecycleOwner viewLifecycleOwner11 = getViewLifecycleOwner();
        TimeChartObserver settingsHandler = new TimeChartObserver(this, 9);
        ObserverAdapter settingsObserver = new ObserverAdapter(10, settingsHandler);
        lifecycle.dateFormatterLive.observe(viewLifecycleOwner11, settingsObserver);

        LifecycleOwner viewLifecycleOwner12 = getViewLifecycleOwner();
        TimeChartObserver rangeHandler = new TimeChartObserver(this, 10);
        ObserverAdapter rangeObserver = new ObserverAdapter(10, rangeHandler);
        lifecycle.timeFormatterLive.observe(viewLifecycleOwner12, rangeObserver);

        // Receives DateRange results through a ResultListener with index 1; the history chart uses
        // index 0.
        IdentifiableDialogFragment.Companion.setResultListener(this, DateRange.class, new ResultListener(1, this));
        // The callback was created disabled, so it does nothing until the sheet reaches the
        // expanded state. Because it is added with the view lifecycle owner, the dispatcher drops
        // it when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backPressedCallback);
    }

    @NonNull
    @Override
    public String getLogTag()
    {
        return "TimeChartFragment";
    }
}
