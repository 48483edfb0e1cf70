/*
 * Shows the list of feelings, where a tap toggles a feeling's visibility, a long press deletes it,
 * and the menu opens the add-feeling screen or a filter dialog. The stored filter setting, exposed
 * as LiveData by settingsLifecycle, drives viewModel.updateFeelings. The view model then returns
 * items, single updated items and a view state, which feed the adapter and the state view. A
 * filter picked in the dialog goes to viewModel.saveFilter. A banner ad lifecycle is created once,
 * bound to this activity and its footer layout.
 */
package com.dalrimex.SmokingLog.ui.feeling.manage

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.models.DeletedFilter
import com.dalrimex.SmokingLog.ui.feeling.details.FeelingDetailsActivity
import com.dalrimex.ads.BannerAdLifecycle
import databinding.ActivityManageFeelingsBinding
import feelings.FeelingsViewModel
import identifiable.IdentifiableDialogFragment
import manage.ManageFeelingsAdapter
import resources.ResourceStrings

class ManageFeelingsActivity : BaseActivity() {

    /** Adapter of the list of items. */
    private val adapter = ManageFeelingsAdapter(true)

    /** [Lazy] reference to the Settings lifecycle state. */
    @Suppress("MemberVisibilityCanBePrivate")
    val settingsLifecycle by lazy { ManageFeelingsSettings.Lifecycle(this) }

    /** [Lazy] reference to the ViewBinding of this Activity. */
    private val binding by lazy {
        ActivityManageFeelingsBinding.inflate(layoutInflater)
    }

    /** [Lazy] reference to data required by this screen. */
    @Suppress("MemberVisibilityCanBePrivate")
    val viewModel by viewModels<FeelingsViewModel>()

    /** Request for starting the add Feeling screen. */
    private val addFeelingLauncher =
        registerForActivityResult(FeelingDetailsActivity.ActivityContract()) { }

    /** Ensures [adLifecycle] is initialized only once. */
    private val lock = Object()

    /** Lifecycle for controlling the ad state. */
    private var adLifecycle: BannerAdLifecycle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar, showUpAsBack = true)
        title = ResourceStrings.getString(this, R.string.manage_feelings)

        // The adapter only reports which item was touched, and the view model does the work. A
        // changed item comes back later through updatedItem.
        adapter.onItemClick = { item -> viewModel.toggleFeelingVisibility(item) }
        adapter.onItemLongClick = { item -> viewModel.deleteFeeling(item) }

        binding.recyclerViewLayout.recyclerView.apply {
            adapter = this@ManageFeelingsActivity.adapter
            layoutManager = LinearLayoutManager(this@ManageFeelingsActivity, LinearLayoutManager.VERTICAL, false)
        }

        // If the filter setting changes then reload the items.
        settingsLifecycle.filterLiveData.observe(this) { filter ->
            viewModel.updateFeelings(filter)
        }

        // Only the one changed row is patched, so the whole list is not resubmitted after a toggle
        // or delete.
        viewModel.updatedItem.observe(this) { item -> adapter.updateItem(item) }

        viewModel.viewState.observe(this) { state -> binding.stateView.state = state }

        // Each emission replaces the adapter's full list, for example after a filter change
        // triggers updateFeelings.
        viewModel.items.observe(this) { feelings -> adapter.submitList(feelings) }

        // If a filter is selected in the dialog then save it.
        IdentifiableDialogFragment.registerResultListener(
            supportFragmentManager, this, DeletedFilter::class.java
        ) { filter: DeletedFilter -> viewModel.saveFilter(filter) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_manage_feelings_menu, menu)
        // The menu is inflated before calling super, and returning true makes the menu show.
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add -> {
                // The result callback is empty, so nothing in this activity reacts to what the
                // details screen returns.
                addFeelingLauncher.launch(FeelingDetailsActivity.Input.Add, null)
                true
            }
            R.id.action_filter -> {
                // The dialog preselects the filter currently stored in settings. The cast holds
                // because settingsLifecycle is built from the registry's ManageFeelingsSettings
                // instance.
                val dialog = IdentifiableDialogFragment.newInstance(
                    this,
                    3498,
                    R.string.filter,
                    (settingsLifecycle.settings as ManageFeelingsSettings).getFilter(),
                    DeletedFilter.values()
                )
                showFilterDialog(dialog, true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Calling finish() after super means that up-navigation always closes this screen, and
        // returning true marks the event handled whatever super returned.
        super.onSupportNavigateUp()
        finish()
        return true
    }

    override fun setupBannerAd() {
        // The outer check skips the lock once the ad lifecycle exists. The inner check stops a
        // second instance when two callers both passed the first check.
        if (adLifecycle == null) {
            synchronized(lock) {
                if (adLifecycle == null) {
                    adLifecycle = BannerAdLifecycle(
                        context = this@ManageFeelingsActivity,
                        lifecycleOwner = this@ManageFeelingsActivity,
                        adLayout = binding.footerLayout.root,
                        adUnitId = R.string.banner_ad_unit_id,
                        licenseLifecycle = licenseChecker()
                    )
                }
            }
        }
    }

    /**
     * This is the fixed tag the base activity uses for this screen's logging.
     */
    override val logTag: String
        get() = "ManageFeelingsActivity"
}
