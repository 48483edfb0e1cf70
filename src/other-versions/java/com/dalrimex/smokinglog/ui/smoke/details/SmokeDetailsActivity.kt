package com.dalrimex.SmokingLog.ui.smoke.details

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.models.SmokeConfirmation
import com.dalrimex.SmokingLog.settings.DateAndTimeSettings
import com.dalrimex.SmokingLog.ui.settings.SettingsActivity
import com.dalrimex.SmokingLog.ui.settings.sections.SmokingSettingsFragment
import com.dalrimex.SmokingLog.ui.smoke.timer.SmokeTimerActivity
import com.dalrimex.SmokingLog.ui.smoke.timer.SmokeTimerSettings
import com.dalrimex.SmokingLog.ui.upgrade.UpgradeActivity
import com.dalrimex.ads.BannerAdLayout
import com.dalrimex.ads.BannerAdLifecycle
import com.dalrimex.ads.InterstitialAdLifecycle
import confirmation.SmokeConfirmationDialogFragment
import dialogs.AlertDialogFragment
import enums.EnumAdapter
import enums.EnumAdapterRegistry
import enums.IntentActionEnum
import intents.IntentUtils
import `j$`.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.launch
import logging.log
import prefs.SettingsLookup
import smokedetails.ActivitySmokeDetailsBinding
import smokedetails.SmokeDetailsViewModel

/** Activity allowing the user to add, edit or view a smoke. */
@Suppress("TooManyFunctions")
class SmokeDetailsActivity : BaseActivity() {

    /** The [ActivityResultLauncher] for [SmokeDetailsActivity]. */
    private val activityLauncher = registerForActivityResult(ResultContract()) { }

    /** The [ActivityResultLauncher] for [UpgradeActivity]. */
    private val upgradeLauncher = registerForActivityResult(UpgradeActivity.UpgradeContract()) {
        viewModel.save()

        if (!viewModel.isNewSmoke) {
            showTimerAndFinish()
        } else {
            finish()
        }
    }

    /** The [BannerAdLifecycle] for displaying banner ads. */
    private var bannerAdLifecycle: BannerAdLifecycle? = null

    /** The [InterstitialAdLifecycle] for displaying interstitial ads. */
    private var interstitialAdLifecycle: InterstitialAdLifecycle? = null

    /** The [ActivitySmokeDetailsBinding] for [SmokeDetailsActivity]. */
    private val viewBinding by lazy { ActivitySmokeDetailsBinding.inflate(layoutInflater) }

    /** The lock object for instantiating ads. */
    private val lock = Any()

    /** The [SmokeDetailsViewModel]. */
    private val viewModel: SmokeDetailsViewModel by viewModels()

    /**
     * Saves the changes to the smoke event, or switches to edit mode when viewing.
     */
    fun saveAndFinish() {
        when (viewModel.action) {
            Action.Add -> {
                // Ask for confirmation first when a new smoke requires it
                if (viewModel.isNewSmoke && SmokeConfirmation.isRequired(viewModel.currentSmoke())) {
                    viewDialog(SmokeConfirmationDialogFragment.newInstance(viewModel.currentSmoke()), false)
                    return
                }
                viewModel.save()
            }
            Action.Edit -> {
                // Save only if any changes were made
                if (viewModel.hasChanges()) {
                    viewModel.save()
                } else {
                    finish()
                }
            }
            Action.View -> {
                // Switch to edit mode
                activityLauncher.launch(
                    ActivityInput.EditInput(viewModel.smokeId.value)
                )
                finish()
            }
        }
    }

    /**
     * Shows a dialog which asks if the user would like to save the changes.
     */
    fun showSaveChangesDialog() {
        viewDialog(
            AlertDialogFragment.newInstance(
                this,
                92235,
                R.string.save_changes,
                R.string.save_changes_question,
                R.string.save,
                R.string.discard,
                R.string.cancel
            ),
            true
        )
    }

    /**
     * Displays the timer activity and finishes the current activity.
     */
    @Suppress("ByteInefficientFor")
    fun showTimerAndFinish() {
        if (viewModel.isNewSmoke) {
            log(message = {
                "showTimerAndFinish() - showing timer"
            })
            val isTimerEnabled = SettingsLookup.fromContext(
                this,
                SmokeTimerSettings::class.java
            ).isTimerEnabled

            if (isTimerEnabled) {
                startActivity(IntentUtils.createIntent(this, SmokeTimerActivity::class.java))
            }
        } else {
            log(message = {
                "showTimerAndFinish() - date is not current"
            })
        }

        finish()
    }

    override fun onBackPressed() {
        // Show confirmation action dialog if any changes were made
        if (viewModel.hasChanges()) {
            showSaveChangesDialog()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        viewModel.saved.observe(this) {
            showTimerAndFinish()
        }

        viewModel.deleted.observe(this) {
            finish()
        }

        viewModel.readOnly.observe(this) {
            invalidateOptionsMenu()
        }

        viewModel.upgradeRequired.observe(this) {
            upgradeLauncher.launch(true)
        }

        if (savedInstanceState == null) {
            val startIntent = intent
            val action = Action.Add
            viewModel.action = IntentUtils.getAction(startIntent, action)
            viewModel.isNewSmoke = action == viewModel.action
            val date: LocalDate = SettingsLookup.fromViewModel(
                viewModel,
                DateAndTimeSettings::class.java
            ).date
            // Load the smoke described by the start intent in the background
            viewModel.viewModelScope.launch {
                viewModel.load(date, startIntent)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Create option menu
        menuInflater.inflate(
            if (viewModel.isReadOnly()) {
                R.menu.activity_smoke_details_readonly_menu
            } else {
                R.menu.activity_smoke_details_editable_menu
            },
            menu
        )
        super.onCreateOptionsMenu(menu)

        // Always return true to show options
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Add or/and edit
            R.id.action_primary -> {
                saveAndFinish()
                true
            }

            R.id.action_delete -> {
                viewDialog(
                    AlertDialogFragment.newInstance(
                        this,
                        43262,
                        0,
                        R.string.confirm_delete_message,
                        R.string.delete,
                        R.string.cancel,
                        0
                    )
                )
                true
            }

            // Settings
            R.id.action_settings -> {
                startActivity(
                    IntentUtils.createIntent(this, SettingsActivity::class.java)
                        .putExtras(
                            Bundle().apply {
                                putString(
                                    "fragment",
                                    SmokingSettingsFragment::class.java.canonicalName ?: ""
                                )
                            }
                        )
                )
                true
            }

            // Use default action
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Show confirmation action dialog if any changes were made
        return if (viewModel.hasChanges()) {
            showSaveChangesDialog()
            false
        } else {
            finish()
            super.onSupportNavigateUp()
            true
        }
    }

    override fun initAds() {
        // Create banner ad lifecycle if it does not already exist
        if (bannerAdLifecycle == null) {
            synchronized(lock) {
                // Multiple threads could get past the first null check
                if (bannerAdLifecycle == null) {
                    bannerAdLifecycle = BannerAdLifecycle(
                        this,
                        this,
                        viewBinding.footerLayout.root as BannerAdLayout,
                        R.string.banner_ad_unit_id,
                        licenseCheckerLifecycle
                    )
                }
            }
        }

        // Create interstitial ad lifecycle if it does not already exist
        if (interstitialAdLifecycle == null) {
            synchronized(lock) {
                // Multiple threads could get past the first null check
                if (interstitialAdLifecycle == null) {
                    interstitialAdLifecycle = InterstitialAdLifecycle(
                        this,
                        this,
                        R.string.interstitial_ad_unit_id,
                        licenseCheckerLifecycle
                    )
                }
            }
        }
    }

    override fun getLogTag() = "SmokeDetailsActivity"

    /**
     * The [SmokeDetailsActivity] actions.
     */
    enum class Action(override val actionName: String) : IntentActionEnum {
        Add(actionName = "com.dalrimex.SmokingLog.ui.smoke.details.ACTION_ADD"),
        Edit(actionName = "com.dalrimex.SmokingLog.ui.smoke.details.ACTION_EDIT"),
        View(actionName = "com.dalrimex.SmokingLog.ui.smoke.details.ACTION_VIEW");

        /**
         * The [EnumAdapter] for [Action] enumeration.
         */
        class ActionEnumAdapter : EnumAdapter<Action>(
            Action::class.java,
            Action.values()
        )

        companion object {
            init {
                EnumAdapterRegistry.register(ActionEnumAdapter())
            }
        }
    }

    /**
     * The activity input.
     */
    sealed class ActivityInput(
        val action: Action,
        val uuid: UUID? = null
    ) {
        /** The [ActivityInput] for [Action.Add] with no uuid. */
        object AddInput : ActivityInput(Action.Add)

        /** The [ActivityInput] for [Action.Edit] with a non-null uuid. */
        class EditInput(id: UUID) : ActivityInput(Action.Edit, id)

        /** The [ActivityInput] for [Action.View] with a non-null uuid. */
        class ViewInput(id: UUID) : ActivityInput(Action.View, id)
    }

    /**
     * The [ActivityResultContract] for [SmokeDetailsActivity].
     */
    class ResultContract : ActivityResultContract<ActivityInput, Int>() {
        override fun createIntent(context: Context, input: ActivityInput): Intent {
            return SmokeDetailsActivity.createIntent(
                context = context,
                action = input.action,
                uuid = input.uuid
            )
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return resultCode
        }
    }

    companion object {
        /**
         * @return a [SmokeDetailsActivity] [Intent] based on the parameters provided.
         */
        fun createIntent(
            context: Context,
            action: Action,
            uuid: UUID?
        ): Intent {
            return IntentUtils
                .createActionIntent(context, SmokeDetailsActivity::class.java, action)
                .apply {
                    if (uuid != null) putExtra("SmokeDetailsActivity.extra.ID", uuid.toString())
                }
        }

        /**
         * @return a [PendingIntent] for starting [SmokeDetailsActivity].
         */
        fun createPendingIntent(context: Context): PendingIntent {
            return PendingIntent.getActivity(
                context,
                0,
                createIntent(context, Action.Add, null),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
