package com.dalrimex.smokinglog.ui.dashboard

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.main.BaseFragment
import app.chart.ChartColors
import app.chart.ChartSettings
import chartutils.ChartHelper
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.charting.LegendView
import com.dalrimex.smokinglog.models.DateRange
import com.dalrimex.smokinglog.models.DeltaFormat
import com.dalrimex.smokinglog.models.SummariesField
import com.github.mikephil.charting.charts.LineChart
import app.dialog3.IdentifiableDialogFragment
import app.widget.SummaryFieldValues
import app.stats2.DashboardBinder
import app.stats2.DashboardSettings
import app.stats2.StatsViewModel
import app.stats2.SummaryComparison
import app.binding.CoordinatorStateFabBinding
import app.datastore.BindingFactory
import formatters.CurrencyValueFormatter
import formatters.DurationChartFormatter
import formatters.IntegerValueFormatter
import java.text.NumberFormat
import androidx.navigation.ui.setupActionBarWithNavController
import app.prefs.ServiceLocator
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight
import kotlinx.coroutines.flow.MutableStateFlow

class DashboardFragment : BaseFragment() {
    /**
     * Inflated once, on first access, and kept for the fragment's whole lifetime, so onCreateView
     * returns the same view hierarchy each time it runs.
     */
    val binding: CoordinatorStateFabBinding by lazy {
        BindingFactory(13, this).invoke() as CoordinatorStateFabBinding
    }
    /**
     * Scoped to this fragment, so it outlives configuration changes and is shared by every view
     * the fragment creates.
     */
    val viewModel: StatsViewModel by viewModels()

    override val logTag: String
        get() = "DashboardFragment"

    /**
     * Called to do initial creation of a fragment. This is called after
     * [onAttach] and before [onCreateView]. Note that this
     * method can be called while the fragment's activity is still in the process of being created.
     * As such, you can not rely on activity-provided APIs like [requireActivity].
     *
     * @param savedInstanceState Bundle: If the fragment is being re-created from
     * a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Mark this fragment as having its own menu items
        setHasOptionsMenu(true)
    }

    /**
     * Initialize the contents of the Fragment host's standard options menu. You
     * should place your menu items in to menu. For this method to be called, you
     * must have first called [setHasOptionsMenu].
     *
     * @param menu MenuItem: The options menu in which you place your items.
     *
     * @see .setHasOptionsMenu
     *
     * @see .onPrepareOptionsMenu
     *
     * @see .onOptionsItemSelected
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate the menu layout
        inflater.inflate(R.menu.fragment_dashboard_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between [onCreate] and [onViewCreated].
     *
     * If you return a View from here, you will later be called in
     * [onDestroyView] when the view is being released.
     *
     * @param inflater LayoutInflater: The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container ViewGroup?: If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState Bundle?: If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return View?: Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // Set listeners
        binding.contentBinding.firstCard.setOnClickListener {
            // Each card passes its position, which must match the order of summaryComparisons and
            // the card order used in updateSummaries.
            updateChart(index = 0)
        }
        binding.contentBinding.secondCard.setOnClickListener {
            updateChart(index = 1)
        }
        binding.contentBinding.thirdCard.setOnClickListener {
            updateChart(index = 2)
        }
        binding.contentBinding.fourthCard.setOnClickListener {
            updateChart(index = 3)
        }

        // Initialize the chart's appearance
        ChartHelper.initializeAppearance(binding.fabBinding.chart)

        // Bind the chart view to the legend view should it need to interact with it later
        val legend: LegendView = binding.fabBinding.legend
        val chart: LineChart = binding.fabBinding.chart

        legend.chartView = chart

        return binding.coordinatorLayout
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     *
     * Derived classes should call through to the base class for it to
     * perform the default menu handling.
     *
     * @param item MenuItem: The menu item that was selected.
     *
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     *
     * @see .onCreateOptionsMenu
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_date_range -> {
            // Display the Date Range dialog
            showDialogFragment(
                IdentifiableDialogFragment.Companion.newInstance(
                    requireContext(),
                    0,
                    R.string.date_range,
                    viewModel.selectedRange,
                    StatsViewModel.DATE_RANGES
                )
            )

            true
        }
        R.id.action_delta_format -> {
            // Display the Delta Format dialog
            showDialogFragment(
                IdentifiableDialogFragment.Companion.newInstance(
                    requireContext(),
                    0,
                    R.string.delta_format,
                    (viewModel.countsFlow.value as MutableStateFlow<DeltaFormat>).value,
                    StatsViewModel.DELTA_FORMATS
                )
            )

            true
        }
        // The new value is the inverse of the item's current check mark, which
        // onPrepareOptionsMenu sets from the view model each time the menu opens. The setting is
        // stored before the view model value changes.
        R.id.action_include_today -> {
            // Toggle today option
            val includeToday: Boolean = !item.isChecked

            // Save the new value to settings
            ServiceLocator.get(viewModel, DashboardSettings::class.java)
                .putBoolean("dashboard_include_today", includeToday, false)

            // Provide the new value for interested receivers
            (viewModel.loadingFlow.value as MutableStateFlow<Boolean>).value = includeToday

            true
        }
        R.id.action_line_chart_draw_filled -> {
            // Draw line fill
            val drawFill: Boolean = !item.isChecked

            // Save the new value to settings
            ServiceLocator.get(viewModel, ChartSettings::class.java)
                .putBoolean("line_chart_draw_filled", drawFill, false)

            // Provide the new value for interested receivers
            (viewModel.averagesFlow.value as MutableStateFlow<Boolean>).value = drawFill

            true
        }
        R.id.action_line_chart_smoothing -> {
            // Smooth line
            val smoothLine: Boolean = !item.isChecked

            // Save the new value to settings
            ServiceLocator.get(viewModel, ChartSettings::class.java)
                .putBoolean("line_chart_smoothing", smoothLine, false)

            // Provide the new value for interested receivers
            (viewModel.goalFlow.value as MutableStateFlow<Boolean>).value = smoothLine

            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Prepare the screen's standard options menu to be displayed.  This is
     * called right before the menu is shown, every time it is shown.  You can
     * use this method to efficiently enable/disable items or otherwise
     * dynamically modify the contents.
     *
     * @param menu Menu: The options menu as last shown or first initialized by onCreateOptionsMenu().
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Update the menu appearance
        menu.findItem(R.id.action_line_chart_draw_filled).isChecked =
            (viewModel.averagesFlow.value as MutableStateFlow<Boolean>).value
        menu.findItem(R.id.action_line_chart_smoothing).isChecked =
            (viewModel.goalFlow.value as MutableStateFlow<Boolean>).value
        menu.findItem(R.id.action_include_today).isChecked = viewModel.isLoading

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to [android.app.Activity.onStart] of the containing
     * Activity's lifecycle.
     */
    override fun onStart() {
        // The action bar is linked to the navigation controller each time the fragment starts, not
        // only when it is created.
        super.onStart()

        // Set up the action bar
        requireNavigationActivity()
            .setupActionBarWithNavController(requireNavController(), requireAppBarConfiguration())
    }

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view View: The View returned by [onCreateView].
     * @param savedInstanceState Bundle?: If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the app bar
        setSupportActionBar(binding.toolbarBinding.toolbar)

        // Setup view model observers
        with(viewModel) {
            // A new list of comparisons redraws the cards and resets the chart and the highlighted
            // card to DEFAULT_INDEX, so any card the user had picked is dropped.
            selectionLive.observe(viewLifecycleOwner) { summaries ->
                updateSummaries(summaries as List<SummaryComparison>)

                // Update chart for the default selection
                updateChart(index = DEFAULT_INDEX)
            }

            // These observers skip the update until summaryComparisons holds a value.
            summaryLive.observe(viewLifecycleOwner) {
                (selectionLive.value as List<SummaryComparison>?)?.let { updateSummaries(it) }
            }

            countsLive.observe(viewLifecycleOwner) {
                (selectionLive.value as List<SummaryComparison>?)?.let { updateSummaries(it) }
            }

            rangeLive.observe(viewLifecycleOwner) {
                (selectionLive.value as List<SummaryComparison>?)?.let { updateSummaries(it) }
            }

            chartLive.observe(viewLifecycleOwner) {
                (selectionLive.value as List<SummaryComparison>?)?.let { updateSummaries(it) }
            }

            // Chart styling changes also reset the chart to DEFAULT_INDEX rather than keeping the
            // card last picked.
            averagesLive.observe(viewLifecycleOwner) {
                updateChart(index = DEFAULT_INDEX)
            }

            goalLive.observe(viewLifecycleOwner) {
                updateChart(index = DEFAULT_INDEX)
            }

            // The state view, the toolbar's progress bar and subtitle, and the chart's fill and
            // smoothing (after the redraws above) follow DashboardBinder
            resultLive.observe(viewLifecycleOwner, DashboardBinder(this@DashboardFragment, 7)::invoke)
            busyLive.observe(viewLifecycleOwner, DashboardBinder(this@DashboardFragment, 8)::invoke)
            rangeLive.observe(viewLifecycleOwner, DashboardBinder(this@DashboardFragment, 1)::invoke)
            averagesLive.observe(viewLifecycleOwner, DashboardBinder(this@DashboardFragment, 3)::invoke)
            goalLive.observe(viewLifecycleOwner, DashboardBinder(this@DashboardFragment, 6)::invoke)
        }

        // Setup results
        IdentifiableDialogFragment.Companion.setResultListener(this, DateRange::class.java) { _, dateRange ->
            ServiceLocator.get(viewModel, DashboardSettings::class.java).putEnum("dashboard_date_range", dateRange as DateRange, false)
            (viewModel.rangeFlow.value as MutableStateFlow<DateRange>).value = dateRange
        }

        IdentifiableDialogFragment.Companion.setResultListener(this, DeltaFormat::class.java) { _, deltaFormat ->
            ServiceLocator.get(viewModel, DashboardSettings::class.java).putEnum("dashboard_delta_format", deltaFormat as DeltaFormat, false)
            (viewModel.countsFlow.value as MutableStateFlow<DeltaFormat>).value = deltaFormat
        }
    }

    /**
     * Updates the four summary cards from the given comparisons.
     *
     * @param summaries List<SummaryComparison>: The comparisons, one per card.
     */
    fun updateSummaries(summaries: List<SummaryComparison>) {
        // These settings are read before the empty check. An empty list returns with the cards
        // unchanged. A non-empty list must hold at least four comparisons, because summaries[0]
        // through summaries[3] are read without a size check.
        val numberFormat: NumberFormat = (viewModel.summaryFlow.value as MutableStateFlow<NumberFormat>).value
        val deltaFormat: DeltaFormat = (viewModel.countsFlow.value as MutableStateFlow<DeltaFormat>).value
        val dateRangeDuration: Float = (viewModel.chartFlow.value as MutableStateFlow<Float>).value
        val content = binding.contentBinding

        // Only update the values if we have values to show
        if (summaries.isEmpty()) {
            return
        }

        with(content) {
            // Show the comparison views only when there are previous values
            val visibility: Int = if (summaries[0].previousValues.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Every delta and previous view follows the first summary alone. When its
            // previousValues is empty, all four cards hide their comparison columns, whatever the
            // other three hold.
            deltaHeader.visibility = visibility
            previousHeader.visibility = visibility
            firstDelta.visibility = visibility
            secondDelta.visibility = visibility
            thirdDelta.visibility = visibility
            fourthDelta.visibility = visibility
            firstPrevious.visibility = visibility
            secondPrevious.visibility = visibility
            thirdPrevious.visibility = visibility
            fourthPrevious.visibility = visibility
            previousDivider.visibility = visibility

            // First summary
            val firstDeltaValue: Float = summaries[0].getPercentChange()

            firstDelta.text = summaries[0].formatDelta(
                requireContext(),
                deltaFormat,
                dateRangeDuration,
                numberFormat
            )

            // Colorize the value based on its positive or negative nature
            if (firstDeltaValue != 0f) {
                // A zero delta takes the secondary text color below. Because zero is excluded above, the >= only
                // sees non-zero values: a rise is shown in red and a fall in green.
                firstDelta.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        if (firstDeltaValue >= 0f) R.color.text_red else R.color.text_green
                    )
                )
            } else {
                firstDelta.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_text_color_default_dalrimex
                    )
                )
            }

            firstCurrent.text = SummaryFieldValues.formatTotal(
                summaries[0].field,
                requireContext(),
                summaries[0].currentTotal,
                dateRangeDuration,
                numberFormat
            )
            firstIcon.setImageResource(summaries[0].field.getIconResource())
            firstPrevious.text = SummaryFieldValues.formatTotal(
                summaries[0].field,
                requireContext(),
                summaries[0].previousTotal,
                dateRangeDuration,
                numberFormat
            )
            firstTitle.text = summaries[0].field.resolveLabel(requireContext())

            // Second summary
            val secondDeltaValue: Float = summaries[1].getPercentChange()

            secondDelta.text = summaries[1].formatDelta(
                requireContext(),
                deltaFormat,
                dateRangeDuration,
                numberFormat
            )

            // Colorize the value based on its positive or negative nature
            if (secondDeltaValue != 0f) {
                secondDelta.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        if (secondDeltaValue >= 0f) R.color.text_red else R.color.text_green
                    )
                )
            } else {
                secondDelta.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_text_color_default_dalrimex
                    )
                )
            }

            secondCurrent.text = SummaryFieldValues.formatTotal(
                summaries[1].field,
                requireContext(),
                summaries[1].currentTotal,
                dateRangeDuration,
                numberFormat
            )
            secondIcon.setImageResource(summaries[1].field.getIconResource())
            secondPrevious.text = SummaryFieldValues.formatTotal(
                summaries[1].field,
                requireContext(),
                summaries[1].previousTotal,
                dateRangeDuration,
                numberFormat
            )
            secondTitle.text = summaries[1].field.resolveLabel(requireContext())

            // Third summary
            val thirdDeltaValue: Float = summaries[2].getPercentChange()

            thirdDelta.text = summaries[2].formatDelta(
                requireContext(),
                deltaFormat,
                dateRangeDuration,
                numberFormat
            )

            // Colorize the value based on its positive or negative nature
            if (thirdDeltaValue != 0f) {
                thirdDelta.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        if (thirdDeltaValue >= 0f) R.color.text_red else R.color.text_green
                    )
                )
            } else {
                thirdDelta.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_text_color_default_dalrimex
                    )
                )
            }

            thirdCurrent.text = SummaryFieldValues.formatTotal(
                summaries[2].field,
                requireContext(),
                summaries[2].currentTotal,
                dateRangeDuration,
                numberFormat
            )
            thirdIcon.setImageResource(summaries[2].field.getIconResource())
            thirdPrevious.text = SummaryFieldValues.formatTotal(
                summaries[2].field,
                requireContext(),
                summaries[2].previousTotal,
                dateRangeDuration,
                numberFormat
            )
            thirdTitle.text = summaries[2].field.resolveLabel(requireContext())

            // Fourth summary
            val fourthDeltaValue: Float = summaries[3].getPercentChange()

            fourthDelta.text = summaries[3].formatDelta(
                requireContext(),
                deltaFormat,
                dateRangeDuration,
                numberFormat
            )

            // Colorize the value based on its positive or negative nature
            if (fourthDeltaValue != 0f) {
                fourthDelta.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        if (fourthDeltaValue >= 0f) R.color.text_red else R.color.text_green
                    )
                )
            } else {
                fourthDelta.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        R.color.secondary_text_color_default_dalrimex
                    )
                )
            }

            fourthCurrent.text = SummaryFieldValues.formatTotal(
                summaries[3].field,
                requireContext(),
                summaries[3].currentTotal,
                dateRangeDuration,
                numberFormat
            )
            fourthIcon.setImageResource(summaries[3].field.getIconResource())
            fourthPrevious.text = SummaryFieldValues.formatTotal(
                summaries[3].field,
                requireContext(),
                summaries[3].previousTotal,
                dateRangeDuration,
                numberFormat
            )
            fourthTitle.text = summaries[3].field.resolveLabel(requireContext())
        }
    }

    /**
     * Configures the chart view based on the summary at the given index.
     *
     * @param index Int: The item "index" to show.
     */
    fun updateChart(index: Int) {
        // View lifecycle owner as context
        val context: Context = requireContext()

        // Grab view model comparisons
        val comparisons: List<SummaryComparison> = viewModel.selectionLive.value as List<SummaryComparison>? ?: return

        // Nothing to show for an index without a comparison
        if (index >= comparisons.size) {
            // Indices past the end of the list, or a list still loading, return without touching
            // the chart or the card colors.
            return
        }

        // Create chart data for trend view
        updateCartData(
            context = context,
            comparison = comparisons[index]
        )

        // Reset all icon tint colors
        updateSummaryIconColors(
            context = context,
            index = index
        )
    }

    /**
     * Updates the chart data.
     *
     * @param context Context: A [Context] used to resolve any colors or dimensions.
     * @param comparison SummaryComparison: The comparison to show.
     */
    private fun updateCartData(
        context: Context,
        comparison: SummaryComparison
    ) {
        // The current series takes the first chart color and the previous series the second, so
        // ChartColors.getColors() must hold at least two entries.
        val field: SummariesField = comparison.field

        // Setup formatter based on field
        val formatter = when (field.ordinal) {
            // Formatters are chosen by the enum ordinal, so reordering SummariesField changes this
            // mapping. Ordinals 0 and 4 use integers, 5 (TotalMoney) uses currency and 6 (TotalTimeSpent) durations. Any
            // other field throws IllegalArgumentException, so only fields with these ordinals may
            // reach the chart.
            0, 4 -> IntegerValueFormatter()
            6 -> DurationChartFormatter(requireContext())
            5 -> CurrencyValueFormatter(requireContext())
            else -> {
                throw IllegalArgumentException("Dashboard does not currently support $field")
            }
        }

        // Create dataset for current data
        val currentDataSet = ChartHelper.createLineDataSet(
            context,
            ChartColors.getPalette()[0] as Int,
            comparison.currentValues.mapIndexed { i, x -> Entry(i.toFloat(), x.toFloat()) },
            R.string.current,
            false,
            formatter
        )

        // Create dataset for previous data
        val previousDataSet = ChartHelper.createLineDataSet(
            context,
            ChartColors.getPalette()[1] as Int,
            comparison.previousValues.mapIndexed { i, x -> Entry(i.toFloat(), x.toFloat()) },
            R.string.previous,
            false,
            formatter
        )

        // Add the datasets to the list and data
        val lineDataSets = mutableListOf(currentDataSet)

        // lineDataSets keeps the current series first and the previous one last. The header text
        // below is therefore taken from the previous series when it was added, and from the
        // current series otherwise.
        val data = LineData(lineDataSets)

        // The previous series joins the chart data (whose list is lineDataSets itself, so it is added
        // once) only when it has entries. Otherwise the chart holds the current series alone.
        if (previousDataSet.entryCount > 0) {
            data.addDataSet(previousDataSet)
        }

        // Define the highlight from the entry to highlight, if any
        val entry: Entry? = ChartHelper.findHighlightEntry(data)
        // highlighted stays null when findHighlightEntry finds no entry, and that null is passed
        // on to both the chart and the legend.
        val highlighted: Highlight? = if (entry != null) {
            Highlight(entry.x, entry.y, 0)
        } else {
            null
        }

        // Set the data and update the chart
        with(binding.fabBinding.chart) {
            // The new data is set before j() and before the highlight. invalidate() comes last so
            // the redraw uses the new data and highlight.
            this.data = data
            notifyDataSetChanged()

            // Highlight the correct value
            highlightValues(arrayOf(highlighted))

            // Redraw the chart now the data has been set.
            invalidate()
        }

        // Use the selected field to title the legend view
        with(binding.fabBinding.legend) {
            setTitleText(
                field.resolveLabel(requireContext())
            )
            rebuildEntries()

            // Highlight the correct value
            setHighlight(highlighted)
        }

        // Update the chart header title
        binding.fabBinding.header.text = lineDataSets.lastOrNull()
            ?.valueFormatter
            ?.getFormattedValue(binding.fabBinding.chart.yChartMax)
    }

    /**
     * Resets all the Summary view icon and icon text tint colors.
     *
     * @param context Context: The [Context] used to lookup theme colors.
     * @param index Int: The item "index" to show.
     */
    private fun updateSummaryIconColors(
        context: Context,
        index: Int
    ) {
        // First summary
        with(binding.contentBinding) {
            // Get color from the theme
            val color: Int = androidx.core.content.ContextCompat.getColor(
                context,
                if (index == DEFAULT_INDEX) {
                    // The first card is selected when index equals DEFAULT_INDEX, which is 0. Each
                    // card takes the blue primary color when selected and the secondary text color
                    // otherwise.
                    R.color.dalrimex_blue_primary
                } else {
                    R.color.secondary_text_color_default_dalrimex
                }
            )

            // Update the bindings
            firstIcon.imageTintList = ColorStateList.valueOf(color)
            firstTitle.setTextColor(color)
        }

        // Second summary
        with(binding.contentBinding) {
            // Get color from the theme
            val color: Int = androidx.core.content.ContextCompat.getColor(
                context,
                if (index == 1) {
                    R.color.dalrimex_blue_primary
                } else {
                    R.color.secondary_text_color_default_dalrimex
                }
            )

            // Update the bindings
            secondIcon.imageTintList = ColorStateList.valueOf(color)
            secondTitle.setTextColor(color)
        }

        // Third summary
        with(binding.contentBinding) {
            // Get color from the theme
            val color: Int = androidx.core.content.ContextCompat.getColor(
                context,
                if (index == 2) {
                    R.color.dalrimex_blue_primary
                } else {
                    R.color.secondary_text_color_default_dalrimex
                }
            )

            // Update the bindings
            thirdIcon.imageTintList = ColorStateList.valueOf(color)
            thirdTitle.setTextColor(color)
        }

        // Fourth summary
        with(binding.contentBinding) {
            // Get color from the theme
            val color: Int = androidx.core.content.ContextCompat.getColor(
                context,
                if (index == 3) {
                    R.color.dalrimex_blue_primary
                } else {
                    R.color.secondary_text_color_default_dalrimex
                }
            )

            // Update the bindings
            fourthIcon.imageTintList = ColorStateList.valueOf(color)
            fourthTitle.setTextColor(color)
        }
    }

    /**
     * DEFAULT_INDEX is the card the chart falls back to after data or style updates; with the
     * value 0 it is the first card.
     */
    private companion object {
        //region DEFAULT VALUES
        /** The index to show by default. */
        const val DEFAULT_INDEX = 0
        //endregion
    }
}
