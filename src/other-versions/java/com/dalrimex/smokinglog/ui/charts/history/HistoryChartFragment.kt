package com.dalrimex.SmokingLog.ui.charts.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.n_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.charting.LegendView
import com.dalrimex.SmokingLog.models.DateRange
import com.dalrimex.SmokingLog.settings.LocaleSettings
import com.dalrimex.widgets.StateView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import d4.ChartDateOptionsBinding
import d4.FragmentHistoryChartBinding
import f.BottomSheetUtils
import f.ChartUtils
import f.ViewBindingUtils
import f7.SettingsLookup
import i2.ToolbarLayoutBinding
import i6.BottomSheetStateListener
import j1.NavigationUtils
import o6.DatePickerDialogFragment
import q6.IdentifiableDialogFragment
import s3.BaseFragment
import s4.ChartDataObserver
import s4.ChartDateRequestListener
import s4.DateRangeDialogListener
import s4.HistoryChartSettings
import s4.HistoryChartViewModel
import s4.OptionClickListener
import s4.OptionObserver
import t3.SettingsStore

/**
 * Shows the history line chart with its legend, date options and a bottom sheet of chart options,
 * and keeps the toolbar menu toggles in step with stored settings.
 */
class HistoryChartFragment : BaseFragment() {

    /**
     * Scoped to this fragment rather than the activity, so the view model outlives configuration
     * changes but is not shared with other fragments.
     */
    private val viewModel: HistoryChartViewModel by viewModels(
        ownerProducer = { this },
    )

    /**
     * Returns a reference to the [BottomSheetBehavior] used by the [FragmentHistoryChartBinding.bottomSheet]
     * view found in [viewBinding].
     *
     * This value is initialized lazily because accessing the view depends on [viewBinding] being initialized. The value
     * is expected to be initialized when the [onCreateView] callback is initially invoked.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        // The first read comes from onCreateView, which also forces viewBinding to inflate the
        // layout.
        BottomSheetBehavior.from(viewBinding.bottomSheet)
    }

    /**
     * Collapses the bottom sheet on back press; only enabled while the bottom sheet is expanded.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // Collapsing fires onStateChanged, which disables this callback, so the next back
                // press goes to the dispatcher's other handlers.
                bottomSheetBehavior.state = STATE_COLLAPSED
            }
        }

    /**
     * Toggles the back press callback and the drop down icon depending on the state of the bottom sheet.
     */
    private val bottomSheetStateListener: BottomSheetStateListener =
        object : BottomSheetStateListener() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Enabled only when fully expanded; dragging, settling and other states also
                // disable it.
                run { backPressedCallback.isEnabled = (STATE_EXPANDED == newState) } // Toggle callback.

                // Shows expand-less while collapsed and expand-more in every other state,
                // including mid-drag.
                run { // Apply the drop down icons based on the state of the bottom sheet.
                    (viewBinding.chartOptionsHeader.t as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        if (STATE_COLLAPSED == newState) R.drawable.ic_baseline_expand_less_24 else R.drawable.ic_baseline_expand_more_24,
                        0,
                    )
                }
            }
        }

    /**
     * Inflates the layout and binds its child views, failing on the first required view that is missing.
     */
    private val viewBinding: FragmentHistoryChartBinding by lazy {
        // No parent is passed, so the root's layout params are not resolved against a container.
        // Being lazy, the layout is inflated once per fragment instance.
        val view = layoutInflater.inflate(R.layout.fragment_history_chart, null, false)
        // The id of the view currently being bound, reported if it is missing.
        var id = R.id.bottom_sheet
        // Every return@bind jumps to the throw below. Only a full set of views leaves through
        // return@lazy.
        run bind@{
            // A view with this id but another type fails the cast with ClassCastException; only a
            // missing view yields null.
            val bottomSheet = ViewBindingUtils.findChildViewById(view, R.id.bottom_sheet) as LinearLayoutCompat?
                ?: return@bind
            id = R.id.chart
            val chart = ViewBindingUtils.findChildViewById(view, R.id.chart) as LineChart? ?: return@bind
            id = R.id.chart_date_options
            val chartDateOptions = ViewBindingUtils.findChildViewById(view, R.id.chart_date_options) ?: return@bind
            val chartDateOptionsBinding = ChartDateOptionsBinding.bind(chartDateOptions)
            id = R.id.chart_options_header
            val chartOptionsHeader = ViewBindingUtils.findChildViewById(view, R.id.chart_options_header)
                ?: return@bind
            val chartOptionsHeaderBinding = n_2.f(chartOptionsHeader)
            id = R.id.legend_view
            val legendView = ViewBindingUtils.findChildViewById(view, R.id.legend_view) as LegendView?
                ?: return@bind
            id = R.id.peek_spacer
            val peekSpacer = ViewBindingUtils.findChildViewById(view, R.id.peek_spacer) as Space? ?: return@bind
            id = R.id.state_view
            val stateView = ViewBindingUtils.findChildViewById(view, R.id.state_view) as StateView? ?: return@bind
            id = R.id.text_view_upper_left
            val textViewUpperLeft = ViewBindingUtils.findChildViewById(view, R.id.text_view_upper_left) as TextView?
                ?: return@bind
            id = R.id.text_view_upper_right
            val textViewUpperRight = ViewBindingUtils.findChildViewById(view, R.id.text_view_upper_right) as TextView?
                ?: return@bind
            id = R.id.toolbar_layout
            val toolbarLayout = ViewBindingUtils.findChildViewById(view, R.id.toolbar_layout) ?: return@bind
            val toolbarLayoutBinding = ToolbarLayoutBinding.bind(toolbarLayout)
            // The layout's root must be a CoordinatorLayout, or this cast throws.
            return@lazy FragmentHistoryChartBinding(
                view as CoordinatorLayout,
                bottomSheet,
                chart,
                chartDateOptionsBinding,
                chartOptionsHeaderBinding,
                legendView,
                peekSpacer,
                stateView,
                textViewUpperLeft,
                textViewUpperRight,
                toolbarLayoutBinding,
            )
        }
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_history_chart_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Toggle the back press callback depending on the state of the bottom sheet.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetStateListener)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetStateListener)

        // Configure the chart.
        viewBinding
            .chart
            .apply { ChartUtils.configure(chart = this) }

        // The lower left chart option.
        viewBinding
            .chartDateOptions
            .chartOptionsButtonLowerLeft
            .setOnClickListener(OptionClickListener(fragment = this, index = 0))

        // The lower middle chart option.
        viewBinding
            .chartDateOptions
            .chartOptionsButtonLowerMiddle
            .setOnClickListener(OptionClickListener(fragment = this, index = 1))

        // The lower right chart option.
        viewBinding
            .chartDateOptions
            .chartOptionsButtonLowerRight
            .setOnClickListener(OptionClickListener(fragment = this, index = 2))

        // The drop down to open the chart options bottom sheet.
        (viewBinding
            .chartOptionsHeader
            .t as TextView)
            .setOnClickListener(OptionClickListener(fragment = this, index = 3))

        // Configure the legend view.
        viewBinding
            .legendView
            .apply {
                // Enable the goal legend.
                setHasSecondaryData(hasSecondaryData = true)

                // Attach the chart.
                setChartView(chart = viewBinding.chart)

                // Set the primary title for the legend.
                setPrimaryTitleText(resId = R.string.value)

                // Set the secondary title for the legend.
                setSecondaryTitleText(resId = R.string.goal)
            }

        return viewBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Menu values
            R.id.action_show_count -> {
                // isChecked is the state before this tap. The item is not toggled here;
                // onPrepareOptionsMenu sets it from the view model the next time the menu is
                // prepared.
                val value = !item.isChecked
                (SettingsLookup.get(viewModel, HistoryChartSettings::class.java) as HistoryChartSettings)
                    .putBoolean("history_chart_show_count", value)
                // The setting is stored before the LiveData changes, so observers that read
                // settings see the new value.
                viewModel.showCount.value = value
                true
            }

            R.id.action_show_time -> {
                val value = !item.isChecked
                (SettingsLookup.get(viewModel, HistoryChartSettings::class.java) as HistoryChartSettings)
                    .putBoolean("history_chart_show_time", value)
                viewModel.showTime.value = value
                true
            }

            // Chart Options
            R.id.action_line_chart_draw_filled -> {
                // Chart drawing options are stored in the shared SettingsStore, not in
                // HistoryChartSettings like the count and time flags.
                val value = !item.isChecked
                (SettingsLookup.get(viewModel, SettingsStore::class.java) as SettingsStore)
                    .putBoolean("line_chart_draw_filled", value)
                viewModel.lineChartDrawFilled.value = value
                true
            }

            R.id.action_line_chart_smoothing -> {
                val value = !item.isChecked
                (SettingsLookup.get(viewModel, SettingsStore::class.java) as SettingsStore)
                    .putBoolean("line_chart_smoothing", value)
                viewModel.lineChartSmoothing.value = value
                true
            }

            // Options to open bottom sheet.
            R.id.action_options -> {
                BottomSheetUtils.toggle(bottomSheetBehavior)
                true
            }

            // Default
            else -> {
                // Ids not handled here go to the base implementation, which lets the activity or
                // other fragments handle them.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The !! reads throw if these LiveData have no value yet, so the view model must set them
     * before the menu is first prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Line chart draw filled option.
        menu.findItem(R.id.action_line_chart_draw_filled).isChecked = viewModel.lineChartDrawFilled.value!!

        // Line chart smoothing option.
        menu.findItem(R.id.action_line_chart_smoothing).isChecked = viewModel.lineChartSmoothing.value!!

        // Show count menu option.
        menu.findItem(R.id.action_show_count).isChecked = viewModel.showCountValue

        // Show time menu option.
        menu.findItem(R.id.action_show_time).isChecked = viewModel.showTimeValue

        super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated has installed the toolbar, so the action bar exists before it
        // is tied to the nav controller. It runs again on every start.
        NavigationUtils.setupActionBarWithNavController(
            requireNavigationActivity(),
            requireNavController(),
            requireAppBarConfiguration(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers here use viewLifecycleOwner, so they are removed when the view is destroyed
        // and added afresh with each new view, without piling up.
        super.onViewCreated(view, savedInstanceState)

        // Configure with toolbar.
        setSupportActionBar(viewBinding.toolbarLayout.toolbar)

        // Observe chart data updates.
        viewModel
            .chartData
            .observe(
                viewLifecycleOwner,
                ChartDataObserver(fragment = this, viewModel = viewModel),
            )

        // Observe live data changes for options `LiveData`.
        viewModel.liveData0.observe(viewLifecycleOwner, OptionObserver(fragment = this, index = 0))
        // Each index selects which option an OptionObserver updates; index 7 is used by the locale
        // date formatter observer below.
        viewModel.liveData1.observe(viewLifecycleOwner, OptionObserver(fragment = this, index = 1))
        viewModel.liveData2.observe(viewLifecycleOwner, OptionObserver(fragment = this, index = 2))
        viewModel.liveData3.observe(viewLifecycleOwner, OptionObserver(fragment = this, index = 3))
        viewModel.liveData4.observe(viewLifecycleOwner, OptionObserver(fragment = this, index = 4))
        viewModel.liveData5.observe(viewLifecycleOwner, OptionObserver(fragment = this, index = 5))
        viewModel.liveData6.observe(viewLifecycleOwner, OptionObserver(fragment = this, index = 6))

        // Listen for date picker results.
        childFragmentManager.setFragmentResultListener(
            "DatePickerDialogFragment.REQUEST",
            viewLifecycleOwner,
            DatePickerDialogFragment.ResultListener(ChartDateRequestListener(fragment = this)),
        )

        // Observe changes from the locale settings.
        LocaleSettings.Lifecycle(viewLifecycleOwner)
            .dateFormatterLive
            .observe(viewLifecycleOwner, OptionObserver(fragment = this, index = 7))

        // Listen for date range dialog results.
        childFragmentManager.setFragmentResultListener(
            "IdentifiableDialogFragment.REQUEST:" + DateRange::class.java.toString(),
            viewLifecycleOwner,
            IdentifiableDialogFragment.ResultListener(DateRangeDialogListener(fragment = this)),
        )

        // Collapse the bottom sheet on back press while it is expanded.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backPressedCallback)
    }

    companion object {

        const val DEFAULT_ARG = 0
    }

    override fun getLogTag() = "HistoryChartFragment"
}
