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
import callbacks2.SwitchingCallback
import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.models.DateRange
import com.dalrimex.smokinglog.models.ListDensity
import app.config.LocaleSettings
import app.config.SmokingSettings
import com.google.android.gms.internal.ads.hk
import databinding.HistoryBinding
import extensions.showDialogFragment
import fragment.BaseFragment
import app.history.HistoryResultCallback
import app.history.HistorySettings
import app.history.HistoryUiUpdater
import app.history.HistoryViewModel
import app.history.SummaryAdapter
import listeners.ActivityListener
import app.prefs.ServiceLocator
import app.duration.ObserverAdapter

class HistoryFragment : BaseFragment()
{
    private val adapter : SummaryAdapter by lazy {
        SummaryAdapter()
    }

    private val layoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * Inflated once on first access and reused; onCreateView returns this root.
     */
    private val viewBinding : HistoryBinding by lazy {
        HistoryBinding.inflate(layoutInflater)
    }

    private val viewModel : HistoryViewModel by viewModels()

    override val logTag : String
        get() = "HistoryFragment"

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)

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
     * Handled items return true to consume the selection; any other id falls through to super.
     */
    override fun onOptionsItemSelected(item : MenuItem) = when(item.itemId)
    {
        R.id.action_date_range -> {
            showDialogFragment(hk.q(
                requireContext(),
                DEFAULT_VALUE,
                R.string.date_range,
                viewModel.dateRange.value,
                HistoryViewModel.dateRangeIdentifiers()))

            true
        }
        R.id.action_include_today -> {
            // Android does not toggle a checkable options item itself, so the new state is the
            // inverse of the current check mark.
            val includeToday = !item.isChecked

            // Persisted under "history_include_today" so the choice outlasts this screen. The live
            // value is set afterwards so observers react to the new state.
            ServiceLocator.get(viewModel, HistorySettings::class.java)
                .putBoolean("history_include_today", includeToday, false)

            viewModel.includeToday.value = includeToday

            true
        }
        R.id.action_list_density -> {
            showDialogFragment(hk.q(
                requireContext(),
                DEFAULT_VALUE,
                R.string.list_density,
                viewModel.listDensity.value,
                HistoryViewModel.densityIdentifiers()))

            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu : Menu)
    {
        // Runs each time the menu is shown, keeping the check mark in step with the view model
        // rather than with the item's last state.
        menu.findItem(R.id.action_include_today).isChecked = viewModel.includesToday()

        super.onPrepareOptionsMenu(menu)
    }

    override fun onStart()
    {
        super.onStart()

        // Needs the toolbar that onViewCreated set as the support action bar, and onStart always
        // runs after onViewCreated.
        requireNavigationActivity().setupActionBarWithNavController(
            requireNavController(),
            requireAppBarConfiguration())
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setSupportActionBar(viewBinding.appBar.toolbar)

        // Listeners are assigned before the adapter is attached so the first bound rows already
        // have them.
        adapter.clickListener = SwitchingCallback(1, this)

        adapter.longClickListener = ActivityListener(4)

        val recyclerView = viewBinding.content.recyclerView

        recyclerView.adapter = adapter

        recyclerView.layoutManager = layoutManager

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and not
        // duplicated when it is recreated. The second HistoryUiUpdater argument differs per
        // source, from 0 to 7.
        viewModel.apply {
            summaries.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 0)))

            totals.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 1)))

            averages.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 2)))

            emptyState.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 3)))

            loading.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 4)))
        }

        LocaleSettings.Lifecycle(this).apply {
            localeChanged.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 5)))

            formatChanged.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 6)))
        }

        SmokingSettings.Lifecycle(this).apply {
            settingsChanged.observe(viewLifecycleOwner, ObserverAdapter(
                18,
                HistoryUiUpdater(this@HistoryFragment, 7)))
        }

        hk.z(this, DateRange::class.java, HistoryResultCallback(this, 0))

        hk.z(this, ListDensity::class.java, HistoryResultCallback(this, 1))
    }

    companion object
    {
        private const val DEFAULT_VALUE : Int = 0
    }
}
