/*
 * Shows the history list in a RecyclerView and lets the options menu change the date range,
 * whether today is included, and the list density. The adapter and the RecyclerView share one
 * lazily built LinearLayoutManager. onViewCreated connects five view-model LiveData sources and
 * three settings sources to HistoryUiUpdater instances with indexes 0 to 7. Choices made in the
 * date-range and density dialogs come back through HistoryResultCallback instances that are
 * registered by result type. The include-today toggle is written both to HistorySettings and to
 * the view model.
 */
package com.dalrimex.smokinglog.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks2.SwitchingCallback
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.models.DateRange
import com.dalrimex.smokinglog.models.ListDensity
import app.config.LocaleSettings
import app.config.SmokingSettings
import app.dialog3.IdentifiableDialogFragment
import app.binding.HistoryBinding
import app.history.HistoryViewFactory
import app.main.BaseFragment
import app.history.HistoryResultCallback
import app.history.HistorySettings
import app.history.HistoryUiUpdater
import app.history.HistoryViewModel
import app.history.SummaryAdapter
import app.ui.list.ItemLongClickListener
import app.prefs.ServiceLocator
import app.duration.ObserverAdapter

class HistoryFragment : BaseFragment()
{
    /**
     * The adapter is built from layoutManager.value, the same instance that onViewCreated gives
     * the RecyclerView. The first access needs the fragment to be attached, because requireContext
     * throws otherwise.
     */
    val adapter : SummaryAdapter by lazy {
        SummaryAdapter(requireContext(), layoutManager.value)
    }

    /**
     * Kept as a Lazy rather than a delegated property, so both the adapter and onViewCreated read
     * one shared instance through .value.
     */
    @JvmField val layoutManager = lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * Created once per fragment instance on first access. onCreateView returns its root instead of
     * inflating with the inflater it is given.
     */
    val viewBinding : HistoryBinding by lazy {
        HistoryViewFactory(this, 2).invoke() as HistoryBinding
    }

    val viewModel : HistoryViewModel by viewModels()

    override val logTag : String
        get() = "HistoryFragment"

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Without this call, the three options-menu callbacks below are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu : Menu, inflater : MenuInflater)
    {
        inflater.inflate(R.menu.fragment_history_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?) = viewBinding.root

    /**
     * Each handled item returns true to consume the click, and any other item falls through to
     * super.
     */
    override fun onOptionsItemSelected(item : MenuItem) = when(item.itemId)
    {
        R.id.action_date_range -> {
            // The dialog opens with the current selection from viewModel.dateRange. The picked
            // DateRange comes back through the listener registered at the end of onViewCreated.
            showDialogFragment(IdentifiableDialogFragment.Companion.newInstance(
                requireContext(),
                DEFAULT_VALUE,
                R.string.date_range,
                viewModel.dateRange.value.value,
                HistoryViewModel.dateRangeIdentifiers()))

            true
        }
        R.id.action_include_today -> {
            // A checkable menu item is not toggled automatically, so the new state is the inverse
            // of the shown one: checked true gives includeToday false. The check mark is redrawn
            // later by onPrepareOptionsMenu.
            val includeToday = !item.isChecked

            // The value is persisted under "history_include_today" and also pushed straight into
            // the view model, so the list reacts without rereading settings.
            ServiceLocator.get(viewModel, HistorySettings::class.java)
                .putBoolean("history_include_today", includeToday, false)

            viewModel.includeToday.value.value = includeToday

            true
        }
        R.id.action_list_density -> {
            showDialogFragment(IdentifiableDialogFragment.Companion.newInstance(
                requireContext(),
                DEFAULT_VALUE,
                R.string.list_density,
                viewModel.listDensity.value.value,
                HistoryViewModel.densityIdentifiers()))

            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu : Menu)
    {
        // The check mark is taken from the view model each time the menu is prepared, so it
        // reflects both the saved value and toggles from the branch above.
        menu.findItem(R.id.action_include_today).isChecked = viewModel.getIncludeToday()

        super.onPrepareOptionsMenu(menu)
    }

    override fun onStart()
    {
        super.onStart()

        // Runs in onStart, after onViewCreated has set the toolbar as the support action bar, so
        // the navigation controller is bound to that toolbar.
        requireNavigationActivity().setupActionBarWithNavController(
            requireNavController(),
            requireAppBarConfiguration())
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setSupportActionBar(viewBinding.toolbarLayout.toolbar)

        adapter.clickListener = SwitchingCallback(1, this)

        // This listener always returns false.
        adapter.longClickListener = ItemLongClickListener { _, _ -> false }

        // Assumes the root of the included recycler layout is itself the RecyclerView; any other
        // root type throws ClassCastException here.
        val recyclerView = viewBinding.recyclerViewLayout.root as RecyclerView

        recyclerView.adapter = adapter

        recyclerView.layoutManager = layoutManager.value

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not stacked when the view is recreated. Each source gets its own updater index.
        viewModel.apply {
            dateRangeLiveData.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 0)))

            listDensityLiveData.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 1)))

            summaryLiveData.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 2)))

            loadStateLiveData.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 3)))

            loadingLiveData.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 4)))
        }

        // Changes to the currency and date formats re-render through updater indexes 5 and 6, and
        // the price per smoke uses index 7.
        LocaleSettings.Lifecycle(this).apply {
            currencyFormatLive.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 5)))

            dateFormatterLive.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 6)))
        }

        SmokingSettings.Lifecycle(this).apply {
            pricePerSmokeLive.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 7)))
        }

        // Dialog results are routed by result type: a DateRange goes to callback 0 and a
        // ListDensity to callback 1.
        IdentifiableDialogFragment.Companion.setResultListener(this, DateRange::class.java, HistoryResultCallback(this, 0))

        IdentifiableDialogFragment.Companion.setResultListener(this, ListDensity::class.java, HistoryResultCallback(this, 1))
    }

    companion object
    {
        // Passed as the second argument to newInstance for both the date-range dialog and the
        // density dialog.
        const val DEFAULT_VALUE : Int = 0
    }
}
