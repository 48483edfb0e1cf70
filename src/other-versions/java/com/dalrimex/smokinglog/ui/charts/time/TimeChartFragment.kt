package com.dalrimex.SmokingLog.ui.charts.time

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
import bottomsheet.BottomSheetStateListener
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.charting.LegendView
import com.dalrimex.SmokingLog.models.DateRange
import com.dalrimex.SmokingLog.settings.LocaleSettings
import com.dalrimex.widgets.StateView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ChartDateOptionsBinding
import databinding.FragmentTimeChartBinding
import datepicker.DatePickerDialogFragment
import dialogs.IdentifiableDialogFragment
import formatters.ChartValueFormatter
import fragments.BaseFragment
import listeners.ChartDateRequestListener
import listeners.DateRangeDialogListener
import navigation.NavigationHelper
import strings.StringUtils
import timechart.ChartClickListener
import timechart.ChartObserver
import timechart.TimeChartViewModel
import toolbar.ToolbarLayoutBinding
import util.BottomSheetUtils
import util.ChartUtils
import util.ViewUtils
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Displays a chart for the time of day the user has been smoking. The user can adjust the date
 * range of the data set.
 */
class TimeChartFragment : BaseFragment() {

    /**
     * The same constant serves both as the midnight hour and as the whole-hour minute.
     */
    companion object {

        /** The zero number.  */
        const val ZERO = 0
    }

    /** Formats an hour value as a range from that hour to the next one.  */
    inner class TimeAxisFormatter(private val formatter: DateTimeFormatter) : ChartValueFormatter() {

        /**
         * The value is truncated by toInt(), so 13.7 is treated as hour 13 and shows 13:00 to
         * 14:00. Only values from 0 to 23 format; anything else makes LocalTime.of throw.
         * requireContext() throws if the fragment is not attached when the axis is drawn.
         */
        override fun getFormattedValue(value: Float): String {

            // Get the current hour value.
            val hour = value.toInt()

            // Determine the next value.
            val nextHour = if (hour >= 23) {
                // Hour 23 wraps to midnight because LocalTime.of(24, 0) would throw a
                // DateTimeException. For example, 23 formats as "23:00" to "00:00".
                ZERO
            } else {
                hour + 1
            }

            // Get the two time values.
            val startString = formatter.format(LocalTime.of(hour, ZERO))
            // nextHour is always within 0 to 23 here, but the start hour itself is not
            // range-checked.
            val endString = formatter.format(LocalTime.of(nextHour, ZERO))

            // Format the time values to know they are sequential.
            return StringUtils.getString(requireContext(), R.string.key_value_dash, startString, endString)
        }
    }

    /** Manages the bottom sheet behavior.  */
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        // Creating the behavior forces the view binding to be created first. from() throws if the
        // bottom sheet's layout params do not carry a BottomSheetBehavior.
        BottomSheetBehavior.from(viewBinding.bottomSheet)
    }

    /** Manages the on back pressed behavior of the system.  */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Collapsing the sheet triggers the state listener, which disables this callback again
            // because the new state is not expanded.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /** Keeps track of the bottom sheet's expanded state.  */
    private val bottomSheetStateListener = object : BottomSheetStateListener() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {

            // Allow the system back button to work if set to be expanded.
            onBackPressedCallback.isEnabled = BottomSheetBehavior.STATE_EXPANDED == newState

            // Change the icon of the upper left text view to match the state of the bottom
            // sheet.
            (viewBinding.chartOptionsHeader.t as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    // Only the collapsed state shows this icon. Dragging, settling, expanded
                    // and hidden states all show the other one.
                    R.drawable.ic_baseline_expand_less_24
                } else {
                    R.drawable.ic_baseline_expand_more_24
                },
                0
            )
        }
    }

    /** Holds all the views for this fragment.  */
    private val viewBinding: FragmentTimeChartBinding by lazy {
        // The binding is lazy and held by the fragment, so it is inflated once per fragment
        // instance. Every onCreateView call returns this same root view. A null parent means the
        // root's own layout_* attributes are ignored.
        val view = layoutInflater.inflate(R.layout.fragment_time_chart, null, false)

        // Bind each required child view, remembering the last looked up ID so a missing view can
        // be reported by its resource name.
        var id = R.id.bottom_sheet
        val bottomSheet = ViewUtils.findChildViewById(view, R.id.bottom_sheet) as LinearLayoutCompat?
        if (bottomSheet != null) {
            id = R.id.chart
            val chart = ViewUtils.findChildViewById(view, R.id.chart) as BarChart?
            if (chart != null) {
                id = R.id.chart_date_options
                val chartDateOptionsView = ViewUtils.findChildViewById(view, R.id.chart_date_options)
                if (chartDateOptionsView != null) {
                    val chartDateOptions = ChartDateOptionsBinding.bind(chartDateOptionsView)
                    id = R.id.chart_options_header
                    val chartOptionsHeaderView = ViewUtils.findChildViewById(view, R.id.chart_options_header)
                    if (chartOptionsHeaderView != null) {
                        val chartOptionsHeader = n_2.f(chartOptionsHeaderView)
                        id = R.id.legend_view
                        val legendView = ViewUtils.findChildViewById(view, R.id.legend_view) as LegendView?
                        if (legendView != null) {
                            id = R.id.peek_spacer
                            val peekSpacer = ViewUtils.findChildViewById(view, R.id.peek_spacer) as Space?
                            if (peekSpacer != null) {
                                id = R.id.state_view
                                val stateView = ViewUtils.findChildViewById(view, R.id.state_view) as StateView?
                                if (stateView != null) {
                                    id = R.id.text_view_upper_left
                                    val textViewUpperLeft =
                                        ViewUtils.findChildViewById(view, R.id.text_view_upper_left) as TextView?
                                    if (textViewUpperLeft != null) {
                                        id = R.id.toolbar_layout
                                        val toolbarLayoutView = ViewUtils.findChildViewById(view, R.id.toolbar_layout)
                                        if (toolbarLayoutView != null) {
                                            val toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView)
                                            // The layout root must be a CoordinatorLayout.
                                            // Otherwise this cast throws, and
                                            // BottomSheetBehavior.from would also reject the
                                            // bottom sheet.
                                            return@lazy FragmentTimeChartBinding(
                                                view as CoordinatorLayout,
                                                bottomSheet,
                                                chart,
                                                chartDateOptions,
                                                chartOptionsHeader,
                                                legendView,
                                                peekSpacer,
                                                stateView,
                                                textViewUpperLeft,
                                                toolbarLayout
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The view model for this fragment.  */
    private val viewModel: TimeChartViewModel by viewModels()

    override fun getLogTag() = "TimeChartFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tell the fragment manager this fragment uses an option menu. This must be done for
        // onCreateOptionsMenu() to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_time_chart_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Add the bottom sheet callback to keep track of its expanded state. If expanded allow
        // back button to collapse the bottom sheet.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetStateListener)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetStateListener)

        // Get the chart's view holder.
        viewBinding.chart.apply {

            // Apply some general settings to the bar chart.
            ChartUtils.applyDefaults(this)
        }

        // Get the chart date options view holder.
        viewBinding.chartDateOptions.apply {

            // Determine what happens when the user selects different chart options.
            option1.setOnClickListener(ChartClickListener(this@TimeChartFragment, 0))
            // Each clickable option passes its own index, and the header uses 3. The listener
            // tells the sources apart only by this number.
            option2.setOnClickListener(ChartClickListener(this@TimeChartFragment, 1))
            option3.setOnClickListener(ChartClickListener(this@TimeChartFragment, 2))
        }

        // Determine what happens when the user selects the upper left text view.
        (viewBinding.chartOptionsHeader.t as TextView).setOnClickListener(
            ChartClickListener(
                this,
                3
            )
        )

        // Get the legend view.
        viewBinding.legendView.apply {

            // There is no secondary data.
            setHasSecondaryData(false)

            // Set the chart as the view it will be watching for a data set.
            setChartView(viewBinding.chart)
        }

        return viewBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_options) {
            // Returning true marks the item as handled, so it is not passed on to other menu
            // handlers.
            BottomSheetUtils.expand(bottomSheetBehavior)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * onStart runs after onViewCreated, so the toolbar is already the support action bar when the
     * nav controller is attached to it.
     */
    override fun onStart() {
        super.onStart()

        // Tell the toolbar what navigation destination is currently set through the controller.
        NavigationHelper.setupActionBarWithNavController(
            requireNavigationActivity(),
            requireNavController(),
            requireAppBarConfiguration()
        )
    }

    /**
     * Every observer and result listener here is tied to viewLifecycleOwner, so they are removed
     * when the view is destroyed and re-registered when it is recreated. The ChartObserver numbers
     * 0 and 3 to 10 are used here, and 1 and 2 are used for the formatters. The back callback is
     * registered with viewLifecycleOwner too, so it follows the view's lifecycle rather
     * than the fragment's. Fragment results only reach these listeners if they are set on this
     * fragment's childFragmentManager under the exact same request key.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the toolbar to be the action bar for this fragment.
        (viewBinding.toolbarLayout.toolbar as MaterialToolbar).apply {
            setSupportActionBar(this)
        }

        // Observe the start date and adjust its UI when it changes.
        viewModel.startDate.observe(viewLifecycleOwner, ChartObserver(this, 0))

        // Observe the end date and adjust its UI when it changes.
        viewModel.endDate.observe(viewLifecycleOwner, ChartObserver(this, 3))

        // Observe the range type and adjust the options in its UI when it changes.
        viewModel.rangeType.observe(viewLifecycleOwner, ChartObserver(this, 4))

        // Observe the time data set and adjust the chart's view when it changes.
        viewModel.dataSet.observe(viewLifecycleOwner, ChartObserver(this, 5))

        // Observe the selected entry and adjust the chart when it changes.
        viewModel.selectedDay.observe(viewLifecycleOwner, ChartObserver(this, 6))

        // Observe the loading state of the view model and adjust the state view when it changes.
        viewModel.isLoading.observe(viewLifecycleOwner, ChartObserver(this, 7))

        // Observe the error of the view model and adjust the state view when it changes.
        viewModel.error.observe(viewLifecycleOwner, ChartObserver(this, 8))

        // Observe the hint boolean of the view model and adjust the view state when it changes.
        viewModel.showHint.observe(viewLifecycleOwner, ChartObserver(this, 9))

        // Observe the options visible flag and adjust the chart UI positioning when it changes.
        viewModel.showOptions.observe(viewLifecycleOwner, ChartObserver(this, 10))

        // Set a result listener for when a single date is picked.
        childFragmentManager.setFragmentResultListener(
            "DatePickerDialogFragment.REQUEST",
            viewLifecycleOwner,
            DatePickerDialogFragment.ResultListener(ChartDateRequestListener(this))
        )

        // Observe changes to the date and time formatters.
        LocaleSettings.Lifecycle(viewLifecycleOwner).apply {
            // Changing the date or time format re-runs these observers, so displayed dates and
            // axis labels follow the locale settings without reloading the fragment.
            dateFormatterLive.observe(
                viewLifecycleOwner,
                ChartObserver(
                    this@TimeChartFragment,
                    1
                )
            )
            timeFormatterLive.observe(
                viewLifecycleOwner,
                ChartObserver(
                    this@TimeChartFragment,
                    2
                )
            )
        }

        // Create a dialog request listener for when a date range is created.
        childFragmentManager.setFragmentResultListener(
            "IdentifiableDialogFragment.REQUEST:" + DateRange::class.java,
            viewLifecycleOwner,
            IdentifiableDialogFragment.ResultListener(DateRangeDialogListener(this))
        )

        // Allow the system's back button to collapse the bottom sheet when it is expanded.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }
}
