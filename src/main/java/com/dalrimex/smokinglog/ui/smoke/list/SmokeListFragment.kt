package com.dalrimex.smokinglog.ui.smoke.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.navigation.ui.NavigationUI
import com.dalrimex.smokinglog.ui.smoke.quick.QuickSmokeContract
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy

import app.duration.ObserverAdapter

import app.main.BaseFragment

import callbacks2.SwitchingCallback

import app.selection.DeferredNotifier

import app.ui.list.LongClickListener

import com.dalrimex.SmokingLog.R
import com.dalrimex.smokinglog.models.ListDensity
import app.config.LocaleSettings
import app.config.SmokingSettings
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsContract
import com.dalrimex.smokinglog.ui.smoke.details.AddRequest

import app.dialog.DialogResultListener
import app.dialog3.IdentifiableDialogFragment

import java.time.LocalDate

import app.prefs.ServiceLocator

import app.home.SmokeListSelectionObserver
import kotlinx.coroutines.flow.MutableStateFlow

import app.selection.ItemKeyProvider
import app.selection.ItemLookup
import app.selection.RecyclerAdapterBase

import app.home.HomeViewModel
import app.home.SelectionCallback
import app.home.SmokeListActionModeCallback
import app.home.SmokeListAdapter
import app.home.SmokeListFragmentArgs
import app.home.SmokeListDialogListener
import app.home.SmokeListSettings
import app.home.SmokeListObserver
import app.home.SmokeListViewFactory

/**
 * Displays the list of smoke logs and its statistics, and manages the selection of list items.
 */
class SmokeListFragment : BaseFragment() {

  companion object { const val DEFAULT_INT = 0 }

  /**
   * Callback used to handle the setup and destroy life-cycle of the action mode.
   */
  val actionModeCallback = SmokeListActionModeCallback(this)

  /**
   * The adapter for the list displaying user created smoke logs.
   *
   * @property adapter A lazy reference to the adapter.
   */
  val adapter by lazy { SmokeListViewFactory(this, 0).invoke() as SmokeListAdapter }

  /**
   * The helper for managing the action mode.
   *
   * @property actionModeHelper A lazy reference to the helper.
   */
  val actionModeHelper by lazy { SmokeListViewFactory(this, 2).invoke() as ui.ActionModeViewModel }

  /**
   * The layout manager for the list displaying user created smoke logs.
   *
   * @property layoutManagerLazy A lazy reference to the layout manager.
   */
  @JvmField val layoutManagerLazy = lazy { SmokeListViewFactory(this, 1).invoke() as androidx.recyclerview.widget.LinearLayoutManager }

  /**
   * Activity result launcher whose result is reported with a snackbar.
   *
   * @property exportLauncher A reference to the activity result launcher.
   */
  @JvmField val exportLauncher = registerForActivityResult(QuickSmokeContract(), SwitchingCallback(13, this) as androidx.activity.result.ActivityResultCallback<com.dalrimex.smokinglog.models.SmokeConfirmation>)

  /**
   * Selection observer for observing selection related events.
   *
   * @property selectionObserver A reference to the observer.
   */
  @JvmField val selectionObserver = DeferredNotifier(SmokeListSelectionObserver(this))

  /**
   * Launches the smoke details screen; its result is ignored.
   *
   * @property smokeDetailsLauncher A reference to the activity result launcher.
   */
  @JvmField val smokeDetailsLauncher = registerForActivityResult(SmokeDetailsContract()) {
      smokeDetailsResult ->
  }

  /**
   * The view binding for the fragment.
   *
   * @property viewBinding A lazy reference to the binding.
   */
  val viewBinding by lazy { SmokeListViewFactory(this, 3).invoke() as app.binding.FragmentSmokeListBinding }

  /**
   * The view model for the fragment.
   */
  val viewModel by viewModels<HomeViewModel>()

  override val debugLogging: Boolean get() = false

  override val logTag: String get() = "SmokeListFragment"

  /**
   * Sets the action mode title to the number of selected items.
   */
  fun updateActionModeTitle() {
    val helper = actionModeHelper
    // The title is the selection count, so three selected items show "3". When no action mode is
    // active, actionMode is null and nothing changes.
    val title = adapter.selectedItems.size.toString()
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
        val listDensity = viewModel.listDensityLiveData.value as ListDensity?

        // Show a choice dialog with the current list density selected.
        showDialogFragment(
          IdentifiableDialogFragment.Companion.newInstance(context, 0, R.string.list_density, listDensity, HomeViewModel.listDensities)
        )
      }
      R.id.action_show_money -> {
        val viewModel = viewModel
        // The check mark has not been toggled yet, so the new value is the inverse of the current
        // state. onPrepareOptionsMenu redraws the check mark from the live data the next time the
        // menu is shown.
        val showMoney = !item.isChecked
        // Persist the setting, then publish the new value to the view model.
        ServiceLocator.get(viewModel, SmokeListSettings::class.java)
          .putBoolean(SmokeListSettings.showMoneyKey.value as String, showMoney, false)
        // This is set after saving, so observers react to a value that is already persisted.
        (viewModel.showMoneyLazy.value as MutableStateFlow<Any?>).value = showMoney
      }
      R.id.action_show_time -> {
        // Switches whether to show the time of a smoke log on their item views.
        val viewModel = viewModel
        val showTime = !item.isChecked
        ServiceLocator.get(viewModel, SmokeListSettings::class.java)
          .putBoolean(SmokeListSettings.showTimeKey.value as String, showTime, false)
        // The setting is saved before publishing, for the same reason as the money toggle.
        (viewModel.showTimeLazy.value as MutableStateFlow<Any?>).value = showTime
      }
      else -> return super.onOptionsItemSelected(item)
    }
    // Returning true marks the handled items as consumed. Unknown ids fall through to the
    // superclass.
    return true
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    menu.findItem(R.id.action_show_money).isChecked = viewModel.showMoneyLiveData.value == true
    menu.findItem(R.id.action_show_time).isChecked = viewModel.showTimeLiveData.value == true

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
    NavigationUI.setupActionBarWithNavController(requireNavigationActivity(), requireNavController(), requireAppBarConfiguration())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The toolbar becomes the action bar before setupToolbar runs in onStart.
    setSupportActionBar(viewBinding.toolbar)

    adapter.clickListener = SwitchingCallback(2, this)
    viewBinding.button.run {
      setOnClickListener { smokeDetailsLauncher.launch(AddRequest.INSTANCE) }
      setOnLongClickListener(LongClickListener(1, this@SmokeListFragment))
    }

    (viewBinding.recyclerViewLayout.root as RecyclerView).run {
      // The qualified references are required because, inside run, adapter and layoutManager would
      // resolve to the RecyclerView's own properties.
      adapter = this@SmokeListFragment.adapter
      layoutManager = this@SmokeListFragment.layoutManagerLazy.value
    }

    // Create the selection tracker once and attach it to the adapter.
    val selectionAdapter = adapter
    val recyclerView = viewBinding.recyclerViewLayout.root as RecyclerView
    // This id must stay the same across recreation, because the tracker uses it to find its own
    // state in the saved bundle.
    val selectionId =
      "SmokeListFragment." + SmokeListAdapter::class.java.simpleName + ".SelectionTracker"
    // The adapter is lazy and lives as long as the fragment, so it outlives a recreated view. The
    // tracker is built only on the first pass, and later passes reuse it and its current
    // selection.
    val isNewTracker = selectionAdapter.selectionTracker == null
    if (isNewTracker) {
      selectionAdapter.selectionTracker = SelectionTracker.Builder(
        selectionId,
        recyclerView,
        ItemKeyProvider(selectionAdapter),
        ItemLookup(recyclerView),
        StorageStrategy.createLongStorage() as StorageStrategy<Any>
      ).withSelectionPredicate(RecyclerAdapterBase.DEFAULT_FACTORY).build()
    }
    // The branch above guarantees a tracker by this point, so the check only fails if that setup
    // changes.
    if (isNewTracker) {
      checkNotNull(selectionAdapter.selectionTracker) { "SelectionTracker is not initialized" }
        .addObserver(SelectionCallback(selectionAdapter))
      val observer = selectionObserver
      checkNotNull(selectionAdapter.selectionTracker) { "SelectionTracker is not initialized" }
        .addObserver(observer)
    }
    // Restore runs only after both observers are added, so they are notified of any restored
    // selection. A null bundle means there is nothing to restore.
    selectionAdapter.selectionTracker?.onRestoreInstanceState(savedInstanceState)

    viewModel.run {
      summaryStateLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 7))
      )
      themeColorLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 3))
      )
      listDensityLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 4))
      )
      showMoneyLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 5))
      )
      showTimeLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 6))
      )
      todaySummaryLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 8))
      )
      chartLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 9))
      )
      primaryLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 2))
      )
      loadStateLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 0))
      )
      loadingLiveData.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 1))
      )
    }

    // Get the passed in date argument from navigation, stored as an epoch day.
    val defaultDate = SmokeListFragmentArgs.fromBundle(requireArguments()).date
    // The argument is an epoch day, where values of zero or below mean no date was passed. For
    // example, 100 loads the logs for LocalDate.ofEpochDay(100), while 0 loads with null. So epoch
    // day 0 itself can never be requested.
    if (defaultDate > 0L) {
      // Loading is scoped to the view lifecycle, so it is tied to this view instance rather than
      // the fragment.
      viewModel.loadSummary(viewLifecycleOwner, LocalDate.ofEpochDay(defaultDate))
    } else {
      viewModel.loadSummary(viewLifecycleOwner, null)
    }

    // Set a result call back listener for the delete confirmation dialog fragment.
    val deleteResultListener = SmokeListDialogListener(this, 0)
    // The listener is bound to the view lifecycle, so results only arrive while the view exists.
    childFragmentManager.setFragmentResultListener(
      "AlertDialogFragment.REQUEST",
      viewLifecycleOwner,
      DialogResultListener(deleteResultListener, 0)
    )

    // Set a result call back listener for the list density choice dialog.
    IdentifiableDialogFragment.Companion.setResultListener(this, ListDensity::class.java, SmokeListDialogListener(this, 1))

    LocaleSettings.Lifecycle(this).run {
      timeFormatterLive.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 10))
      )
    }
    SmokingSettings.Lifecycle(this).run {
      enableDurationLive.observe(
        viewLifecycleOwner,
        ObserverAdapter(25, SmokeListObserver(this@SmokeListFragment, 11))
      )
    }
  }
}
