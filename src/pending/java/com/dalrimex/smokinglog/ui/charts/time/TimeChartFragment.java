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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.p0_2;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import app.main.BaseFragment;

import app.binding.BarChartBinding;

import callbacks2.SwitchingCallback;

import chart.GoalsChartHolder;

import chartstyle.ChartStyles;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.models.DateRange;
import app.config.LocaleSettings;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.internal.ads.hk;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Reflection;

import helpers.AndroidHelpers;

import app.chart.history.ResultListener;

import java.util.ArrayList;

import jh.k_2;




import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.chart2.TimeChartBindingFactory;
import app.chart2.TimeChartClickListener;
import app.chart2.TimeChartObserver;
import timechart.TimeChartViewModel;

import app.duration.CreationExtrasProvider;
import app.duration.DurationFactoryProvider;
import app.duration.ObserverAdapter;
import app.duration.ViewModelStoreProvider;

/**
 * Displays a {@link BarChart}.
 */
public final class TimeChartFragment extends BaseFragment
{
    /**
     * The {@link BottomSheetBehavior} of the options sheet of this {@link TimeChartFragment}.
     */
    public final Lazy bottomSheetLazy = LazyKt.lazy(new TimeChartBindingFactory(this, 0));

    /**
     * The callback added to the activity's back-press dispatcher.
     */
    public final p0_2 backPressedCallback = new p0_2(4, this);

    /**
     * The binding for this {@link TimeChartFragment}.
     */
    public final Lazy viewBindingLazy = LazyKt.lazy(new TimeChartBindingFactory(this, 1));

    /**
     * The view model for this {@link TimeChartFragment}.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Same construction as HistoryChartFragment, but with TimeChartViewModel and its own integer
     * arguments (5 and 4 here, 4 and 3 there). The accessor exists before any lifecycle callback
     * runs.
     */
    public TimeChartFragment()
    {
        Function0 ownerProducer = () -> this;
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TimeChartViewModel.class), new ViewModelStoreProvider(ownerLazy, 4), new DurationFactoryProvider(this, ownerLazy, 4), new CreationExtrasProvider(ownerLazy, 4));
    }

    /**
     * @return Binding for this {@link TimeChartFragment}.
     */
    public BarChartBinding getViewBinding()
    {
        return (BarChartBinding) this.viewBindingLazy.getValue();
    }

    /**
     * @return The {@link TimeChartViewModel} for this {@link TimeChartFragment}
     */
    public TimeChartViewModel getViewModel()
    {
        return (TimeChartViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater)
    {
        // This fragment does not override onPrepareOptionsMenu, so it sets no check marks on the
        // inflated items itself.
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
        BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior<View>) this.bottomSheetLazy.getValue();
        GoalsChartHolder bottomSheetCallback = new GoalsChartHolder(this, 2);
        ArrayList callbacks = bottomSheetBehavior.T;
        // The callback is only appended when no equal callback is already in the behavior's list.
        // A repeated onCreateView therefore adds no duplicate by equality.
        if (!callbacks.contains(bottomSheetCallback))
        {
            callbacks.add(bottomSheetCallback);
        }

        BarChart barChart = getViewBinding().chart;
        // Styles are applied before onViewCreated registers the data handlers, so the first data
        // that arrives is drawn with them.
        ChartStyles.applyDefaults(barChart);

        android.support.v4.media.b_2 dateRangeBinding = getViewBinding().dateRange;

        LinearLayout startTypeContainer = (LinearLayout) dateRangeBinding.c;
        // Listeners 0 to 3 are attached in the same order as in HistoryChartFragment: start type,
        // end type, start date, then the options text.
        startTypeContainer.setOnClickListener(new TimeChartClickListener(this, 0));

        LinearLayout endTypeContainer = (LinearLayout) dateRangeBinding.d;
        endTypeContainer.setOnClickListener(new TimeChartClickListener(this, 1));

        LinearLayout startDateContainer = (LinearLayout) dateRangeBinding.e;
        startDateContainer.setOnClickListener(new TimeChartClickListener(this, 2));

        ((TextView) getViewBinding().options.x).setOnClickListener(new TimeChartClickListener(this, 3));

        LegendView legendView = getViewBinding().legend;
        // Secondary data is off here and, unlike the history chart, no legend titles are set.
        legendView.setHasSecondaryData(false);

        BarChart chart = getViewBinding().chart;
        legendView.setChartView(chart);

        CoordinatorLayout root = getViewBinding().root;

        return root;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item)
    {
        boolean result;

        // Only the options item is handled here. Every other id goes to the superclass, and its
        // result is returned unchanged.
        if (item.getItemId() == R.id.action_options)
        {
            BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior<View>) this.bottomSheetLazy.getValue();
            AndroidHelpers.showBottomSheet(bottomSheetBehavior);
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

        // This is done on every start, not once. It needs the activity, nav controller and app bar
        // configuration to be available at that point.
        k_2.y0(requireNavigationActivity(), requireNavController(), requireAppBarConfiguration());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        MaterialToolbar toolbar = (MaterialToolbar) getViewBinding().appBar.e;
        setSupportActionBar(toolbar);

        TimeChartViewModel viewModel = getViewModel();

        // Every registration below passes the view's lifecycle owner rather than the fragment,
        // tying it to the current view instance. Handlers are wrapped in ObserverAdapter with 10
        // here, and the TimeChartObserver integers run 0 to 10 in registration order.
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        TimeChartObserver chartDataHandler = new TimeChartObserver(this, 0);

        ObserverAdapter chartDataObserver = new ObserverAdapter(10, chartDataHandler);
        viewModel.chartDataLive.observe(viewLifecycleOwner1, chartDataObserver);

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        TimeChartObserver dataSetsHandler = new TimeChartObserver(this, 1);

        ObserverAdapter dataSetsObserver = new ObserverAdapter(10, dataSetsHandler);
        viewModel.chartDataSetsLive.observe(viewLifecycleOwner2, dataSetsObserver);

        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        TimeChartObserver dateRangeHandler = new TimeChartObserver(this, 2);

        ObserverAdapter dateRangeObserver = new ObserverAdapter(10, dateRangeHandler);
        viewModel.dateRangeLive.observe(viewLifecycleOwner3, dateRangeObserver);

        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        TimeChartObserver parametersHandler = new TimeChartObserver(this, 3);

        ObserverAdapter parametersObserver = new ObserverAdapter(10, parametersHandler);
        viewModel.chartParametersLive.observe(viewLifecycleOwner4, parametersObserver);

        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        TimeChartObserver eventsHandler = new TimeChartObserver(this, 4);
        ObserverAdapter eventsObserver = new ObserverAdapter(10, eventsHandler);
        viewModel.events.observe(viewLifecycleOwner5, eventsObserver);

        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        TimeChartObserver startDateHandler = new TimeChartObserver(this, 5);
        ObserverAdapter startDateObserver = new ObserverAdapter(10, startDateHandler);
        viewModel.startDate.observe(viewLifecycleOwner6, startDateObserver);

        LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
        TimeChartObserver loadingStateHandler = new TimeChartObserver(this, 6);
        ObserverAdapter loadingStateObserver = new ObserverAdapter(10, loadingStateHandler);
        viewModel.loadingState.observe(viewLifecycleOwner7, loadingStateObserver);

        LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
        TimeChartObserver loadingHandler = new TimeChartObserver(this, 7);
        ObserverAdapter loadingObserver = new ObserverAdapter(10, loadingHandler);
        viewModel.loading.observe(viewLifecycleOwner8, loadingObserver);

        LifecycleOwner viewLifecycleOwner9 = getViewLifecycleOwner();
        TimeChartObserver eventsListHandler = new TimeChartObserver(this, 8);
        ObserverAdapter eventsListObserver = new ObserverAdapter(10, eventsListHandler);
        // The eventsList and rangePreset registrations exist only in this fragment; the history
        // chart registers neither.
        viewModel.eventsList.observe(viewLifecycleOwner9, eventsListObserver);

        hk.v(this, new SwitchingCallback(1, this));

        LifecycleOwner viewLifecycleOwner10 = getViewLifecycleOwner();
        LocaleSettings.Lifecycle lifecycle = new LocaleSettings.Lifecycle(viewLifecycleOwner10);

        LifecycleOwner viewLifecycleOwner11 = getViewLifecycleOwner();
        TimeChartObserver settingsHandler = new TimeChartObserver(this, 9);
        ObserverAdapter settingsObserver = new ObserverAdapter(10, settingsHandler);
        lifecycle.settings.observe(viewLifecycleOwner11, settingsObserver);

        LifecycleOwner viewLifecycleOwner12 = getViewLifecycleOwner();
        TimeChartObserver rangeHandler = new TimeChartObserver(this, 10);
        ObserverAdapter rangeObserver = new ObserverAdapter(10, rangeHandler);
        // rangePreset comes from the same per-view locale settings holder as settings, so both
        // follow the same view lifecycle.
        lifecycle.rangePreset.observe(viewLifecycleOwner12, rangeObserver);

        hk.z(this, DateRange.class, new ResultListener(1, this));
        requireActivity().C.a(this, this.backPressedCallback);
    }

    @NonNull
    @Override
    public String getLogTag()
    {
        return "TimeChartFragment";
    }
}
