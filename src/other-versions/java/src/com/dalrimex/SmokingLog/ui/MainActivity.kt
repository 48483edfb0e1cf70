package com.dalrimex.SmokingLog.ui

import analytics.Analytics
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import appcontext.AppContext
import base.BaseActivity
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.databinding.ActivityMainBinding
import com.dalrimex.ads.BannerAdLifecycle
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import config.AppSettings
import config.UpdateState
import helpers.ActivityHelper
import helpers.ActivityHelperFactory
import helpers.DestinationListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import settingslookup.SettingsLookup
import update.UpdateDialogFragment
import java.time.Instant

/**
 * An **activity** used to contain all the top level fragments.
 */
internal class MainActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * The [BannerAdLifecycle] instance.
     */
    private var bannerAdLifecycle: BannerAdLifecycle? = null

    /**
     * The locking object for the [bannerAdLifecycle].
     */
    private val bannerAdLock = Any()

    /**
     * The [ActivityHelper] instance.
     */
    private var helper: ActivityHelper? = null

    /**
     * The view binding for this activity's layout.
     */
    val viewBinding: ActivityMainBinding by lazy {
        // Lazy, so onCreate, createAppBarConfiguration and createBannerAdLifecycle all share one
        // inflated binding.
        ActivityMainBinding.inflate(
            layoutInflater
        )
    }

    override val logTag: String
        get() = "MainActivity"

    /**
     * The content view is set before the nav controller is looked up, because findNavController
     * needs nav_host_fragment in the view. The destination listener is added before setGraph, so
     * it also sees the start destination. In-app messages are unsuppressed here, releasing the
     * suppression set at startup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState
        )

        /**
         * Set the content view.
         */
        setContentView(
            viewBinding.root
        )

        /**
         * Initialize the helper.
         */
        helper = ActivityHelperFactory.create(
            this
        )

        /**
         * Get the navigation controller.
         */
        navController().apply {
            /**
             * Inflate the navigation graph.
             */
            val graph = navInflater.inflate(
                R.navigation.main_navigation
            )

            /**
             * Set on destination changed listener.
             */
            addOnDestinationChangedListener(
                DestinationListener(
                    this@MainActivity
                )
            )

            /**
             * Set the navigation graph.
             */
            setGraph(
                graph,
                null
            )
        }

        /**
         * Connect the navigation view to the navigation controller.
         */
        viewBinding.navigationView.setupWithNavController(
            navController()
        )

        /**
         * Allow in-app messages to be shown.
         */
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(
            false
        )

        /**
         * While started, show the update dialog whenever the update state requires it.
         */
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on each
            // return, so the update check repeats after every restart.
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                UpdateState.state.onEach {
                    // An update is offered when requiredVersion exceeds 834, or when latestVersion
                    // exceeds 834 and check_for_updates_delay has passed. An unset delay defaults
                    // to EPOCH, so it counts as passed.
                    val showUpdate = UpdateState.state.value.requiredVersion > 834L ||
                            (Instant.now() >= SettingsLookup.get(
                                this@MainActivity,
                                AppSettings::class.java
                            ).getInstant(
                                "check_for_updates_delay",
                                Instant.EPOCH
                            ) && UpdateState.state.value.latestVersion > 834L)

                    if (showUpdate) {
                        showDialog(
                            UpdateDialogFragment.newInstance(),
                            false
                        )
                    }
                }.launchIn(
                    this
                )
            }
        }
    }

    /**
     * Runs on every resume, so the rate check and the main_screen_view event happen each time.
     */
    override fun onResume() {
        super.onResume()

        /**
         * Get the [AppSettings] instance.
         */
        val settings = SettingsLookup.get(
            AppContext.get(),
            AppSettings::class.java
        )

        /**
         * Retrieve the time after which the rate dialog may be shown.
         */
        val showRateDialogDelay = settings.getInstant(
            key = "show_rate_dialog_delay",
            defaultValue = Instant.EPOCH
        ).let {
            // An unset key reads as EPOCH, which is not after EPOCH. In that case a new schedule
            // is made and the instant it returns is used.
            when (it.isAfter(Instant.EPOCH)) {
                true -> it
                else -> settings.scheduleRateDialog()
            }
        }

        /**
         * Show the rate dialog?
         */
        val showRateDialog = showRateDialogDelay.isBefore(
            Instant.now()
        )

        /**
         * Whether or not to show the *rate* dialog.
         */
        if (showRateDialog) {
            /**
             * Reschedule the rate dialog.
             */
            SettingsLookup.load(
                this,
                AppSettings::class.java
            ).scheduleRateDialog()

            /**
             * Request and launch the review flow.
             */
            val reviewManager = ReviewManagerFactory.create(
                this
            )
            // The rescheduling above happens before this request, so it holds whether or not the
            // review flow later succeeds.
            val request = reviewManager.requestReviewFlow()
            // A failed request is ignored. The review flow launches only when the task succeeded.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(
                        this,
                        task.result
                    )
                }
            }
        }

        /**
         * Log the main screen view.
         */
        Analytics.logEvent(
            this,
            "main_screen_view"
        )
    }

    /**
     * Returns the app bar configuration.
     *
     * @return The [AppBarConfiguration] for this activity.
     */
    override fun createAppBarConfiguration() = AppBarConfiguration.Builder(
        R.id.about_fragment,
        R.id.dashboard_fragment,
        R.id.goals_chart_fragment,
        R.id.history_chart_fragment,
        R.id.history_fragment,
        R.id.smoke_list_fragment,
        R.id.time_chart_fragment
    ).setOpenableLayout(
        viewBinding.drawerLayout
    ).build()

    /**
     * Returns the [NavController] of the navigation host fragment.
     *
     * @return The current [NavController] instance.
     */
    override fun createNavController(): NavController = Navigation.findNavController(
        this,
        R.id.nav_host_fragment
    )

    /**
     * Creates the banner ad lifecycle once.
     */
    override fun createBannerAdLifecycle() {
        /**
         * Check the banner ad lifecycle manager.
         */
        if (bannerAdLifecycle == null) {
            /**
             * Synchronized.
             */
            synchronized(bannerAdLock) {
                /**
                 * Check the banner ad lifecycle manager.
                 */
                if (bannerAdLifecycle == null) {
                    /**
                     * Create the instance.
                     */
                    bannerAdLifecycle = BannerAdLifecycle(
                        this,
                        this,
                        viewBinding.footerLayout.root,
                        R.string.banner_ad_unit_id,
                        licenseChecker()
                    )
                }
            }
        }
    }
}
