package com.dalrimex.smokinglog.ui.smoke.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.t0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.n1_2
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy

import appearance.AppearanceSettings

import app.main.BaseFragment

import callbacks2.SwitchingCallback

import clicks.ClickAction

import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.models.ListDensity
import app.config.LocaleSettings
import app.config.SmokingSettings
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsContract
import com.google.android.gms.internal.ads.hk

import dialog.DatePickerFragment
import dialog.showDialogFragment

import java.time.LocalDate

import lambdas.FunctionObserver

import longclicks.LongClickAction

import navigation.setupToolbar

import preferences.fragmentSettings
import preferences.viewModelSettings

import selectable.SelectableAdapter
import selectable.SelectableKeyProvider
import selectable.SelectionChangeObserver

import app.home.HomeViewModel
import app.home.SelectionCallback
import app.home.SmokeListActionModeCallback
import app.home.SmokeListAdapter
import app.home.SmokeListFragmentArgs
import smokelist.SmokeListResultListener
import app.home.SmokeListSettings
import smokelist.SmokeListUpdate

/**
 * Displays the list of smoke logs and its statistics, and manages the selection of list items.
 */
class SmokeListFragment : BaseFragment() {

  /**
   * Callback used to handle the setup and destroy life-cycle of the action mode.
   */
  private val actionModeCallback = SmokeListActionModeCallback(this)

  /**
   * The adapter for the list displaying user created smoke logs.
   *
   * @property adapter A lazy reference to the adapter.
   */
  val adapter by lazy { SmokeListViewFactory.adapter(this) }

  /**
   * The helper for managing the action mode.
   *
   * @property actionModeHelper A lazy reference to the helper.
   */
  private val actionModeHelper by lazy { SmokeListViewFactory.actionModeHelper(this) }

  /**
   * The layout manager for the list displaying user created smoke logs.
   *
   * @property layoutManager A lazy reference to the layout manager.
   */
  private val layoutManager by lazy { SmokeListViewFactory.layoutManager(this) }

  /**
   * Activity result launcher whose result is reported with a snackbar.
   *
   * @property settingsLauncher A reference to the activity result launcher.
   */
  private val settingsLauncher = registerForActivityResult(t0_2(3), SwitchingCallback(13, this))

  /**
   * Selection observer for observing selection related events.
   *
   * @property selectionObserver A reference to the observer.
   */
  private val selectionObserver = SelectionChangeObserver(c2.y_2(1, this))

  /**
   * Launches the smoke details screen; its result is ignored.
   *
   * @property exportLauncher A reference to the activity result launcher.
   */
  private val exportLauncher = registerForActivityResult(SmokeDetailsContract()) {
      smokeDetailsResult ->
  }

  /**
   * The view binding for the fragment.
   *
   * @property viewBinding A lazy reference to the binding.
   */
  private val viewBinding by lazy { SmokeListViewFactory.viewBinding(this) }

  /**
   * The view model for the fragment.
   */
  private val viewModel by viewModels<HomeViewModel>()

  override fun getDebugLogging(): Boolean {
    return false
  }

  override val logTag: String get() = "SmokeListFragment"

  /**
   * Sets the action mode title to the number of selected items.
   */
  fun updateActionModeTitle() {
    val helper = actionModeHelper
    // The title is the selection count, so three selected items show "3". When no action mode is
    // active, actionMode is null and nothing changes.
    val title = adapter.selected.size.toString()
    helper.actionMode?.title = title
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Activate the options menu for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Inflate the options menu for this fragment.
    inflater.inflate(R.menu.fragment_smoke_list_menu, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Because the binding is lazy on the fragment, every call returns the root of the same binding
    // instance.
    return viewBinding.root
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_list_density -> {
        val context = requireContext()
        val listDensity = viewModel.listDensity.value

        // Show a choice dialog with the current list density selected.
        showDialogFragment(
          hk.q(context, 0, R.string.list_density, listDensity, HomeViewModel.listDensities)
        )
      }
      R.id.action_show_money -> {
        val viewModel = viewModel
        // The check mark has not been toggled yet, so the new value is the inverse of the current
        // state. onPrepareOptionsMenu redraws the check mark from the live data the next time the
        // menu is shown.
        val showMoney = !item.isChecked
        // Persist the setting, then publish the new value to the view model.
        viewModelSettings(viewModel, SmokeListSettings::class.java)
          .putBoolean(SmokeListSettings.KEY_SHOW_MONEY, showMoney, false)
        // This is set after saving, so observers react to a value that is already persisted.
        viewModel.showMoneyLiveData.value = showMoney
      }
      R.id.action_show_time -> {
        // Switches whether to show the time of a smoke log on their item views.
        val viewModel = viewModel
        val showTime = !item.isChecked
        viewModelSettings(viewModel, SmokeListSettings::class.java)
          .putBoolean(SmokeListSettings.KEY_SHOW_TIME, showTime, false)
        // The setting is saved before publishing, for the same reason as the money toggle.
        viewModel.showTimeLiveData.value = showTime
      }
      else -> return super.onOptionsItemSelected(item)
    }
    // Returning true marks the handled items as consumed. Unknown ids fall through to the
    // superclass.
    return true
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    menu.findItem(R.id.action_show_money).isChecked = viewModel.showMoneyLiveData.value
    menu.findItem(R.id.action_show_time).isChecked = viewModel.showTimeLiveData.value

    super.onPrepareOptionsMenu(menu)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // The tracker writes its selection into the same bundle the fragment saves. This lets
    // onViewCreated restore it with the same id.
    adapter.selectionTracker?.onSaveInstanceState(outState)
    super.onSaveInstanceState(outState)
  }

  override fun onStart() {
    super.onStart()
    setupToolbar(requireNavigationActivity(), requireNavController(), requireAppBarConfiguration())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The toolbar becomes the action bar before setupToolbar runs in onStart.
    setSupportActionBar(viewBinding.toolbar)

    adapter.listener = SwitchingCallback(2, this)
    viewBinding.addLogButton.run {
      setOnClickListener(ClickAction(6, this@SmokeListFragment))
      setOnLongClickListener(LongClickAction(1, this@SmokeListFragment))
    }

    viewBinding.recyclerViewLayout.recyclerView.run {
      // The qualified references are required because, inside run, adapter and layoutManager would
      // resolve to the RecyclerView's own properties.
      adapter = this@SmokeListFragment.adapter
      layoutManager = this@SmokeListFragment.layoutManager
    }

    val context = requireContext()
    val noDataIconRes = fragmentSettings(this, AppearanceSettings::class.java)
      .noDataIcon()
      .drawableRes(true)
    viewBinding.emptyView.noDataIcon = ContextCompat.getDrawable(context, noDataIconRes)

    // Create the selection tracker once and attach it to the adapter.
    val selectionAdapter = adapter
    val recyclerView = viewBinding.recyclerViewLayout.recyclerView
    // This id must stay the same across recreation, because the tracker uses it to find its own
    // state in the saved bundle.
    val selectionId =
      "SmokeListFragment." + SmokeListAdapter::class.java.simpleName + ".SelectionTracker"
    // The adapter is lazy and lives as long as the fragment, so it outlives a recreated view. The
    // tracker is built only on the first pass, and later passes reuse it and its current
    // selection.
    if (selectionAdapter.selectionTracker == null) {
      selectionAdapter.selectionTracker = SelectionTracker.Builder(
        selectionId,
        recyclerView,
        SelectableKeyProvider(selectionAdapter),
        c2.n_2(recyclerView),
        StorageStrategy.createLongStorage()
      ).withSelectionPredicate(SelectableAdapter.selectionPredicate).build()
    }
    // The branch above guarantees a tracker by this point, so the check only fails if that setup
    // changes.
    checkNotNull(selectionAdapter.selectionTracker) { "SelectionTracker is not initialized" }
      .addObserver(SelectionCallback(selectionAdapter))
    val observer = selectionObserver
    checkNotNull(selectionAdapter.selectionTracker) { "SelectionTracker is not initialized" }
      .addObserver(observer)
    // Restore runs only after both observers are added, so they are notified of any restored
    // selection. A null bundle means there is nothing to restore.
    selectionAdapter.selectionTracker?.onRestoreInstanceState(savedInstanceState)

    viewModel.run {
      smokeLogsListLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 2))
      )
      smokeTimeFilterLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, n1_2(this@SmokeListFragment, 7, this))
      )
      smokeFavoriteFilterLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 3))
      )
      showFavorites.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 4))
      )
      averageCostPerStickValueLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 5))
      )
      smokeLogsTotalTimeLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 6))
      )
      smokeLogsTotalFreeTimeLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 7))
      )
      smokeLogsCostLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 8))
      )
      smokeLogsCountLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 9))
      )
      selectedDateLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 0))
      )
      loadingLiveData.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 1))
      )
    }

    // Get the passed in date argument from navigation, stored as an epoch day.
    val defaultDate = SmokeListFragmentArgs.fromBundle(requireArguments()).defaultDate
    // The argument is an epoch day, where values of zero or below mean no date was passed. For
    // example, 100 loads the logs for LocalDate.ofEpochDay(100), while 0 loads with null. So epoch
    // day 0 itself can never be requested.
    if (defaultDate > 0L) {
      // Loading is scoped to the view lifecycle, so it is tied to this view instance rather than
      // the fragment.
      viewModel.loadSmokeLogs(viewLifecycleOwner, LocalDate.ofEpochDay(defaultDate))
    } else {
      viewModel.loadSmokeLogs(viewLifecycleOwner, null)
    }

    // Set a result call back listener for the date picker dialog fragment.
    val dateResultListener = SmokeListResultListener(this, 0)
    // The listener is bound to the view lifecycle, so results only arrive while the view exists.
    DatePickerFragment.RESULT.setListener(
      childFragmentManager,
      viewLifecycleOwner,
      dateResultListener
    )

    // Set a result call back listener for the list density choice dialog.
    hk.z(this, ListDensity::class.java, SmokeListResultListener(this, 1))

    LocaleSettings.Lifecycle(this).run {
      localeChanged.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 10))
      )
    }
    SmokingSettings.Lifecycle(this).run {
      settingsChanged.observe(
        viewLifecycleOwner,
        FunctionObserver(25, SmokeListUpdate(this@SmokeListFragment, 11))
      )
    }
  }
}
