/*
 * Shows the smoke timer and passes the running countdown between this screen and
 * SmokeTimerService. While the screen is resumed, any running service timer is sent Cancel and the
 * view model's timer job is dropped. On pause, the view model runs a pause job in its own scope;
 * on back or up navigation, the service is started if it is idle. Timer, duration, feeling and
 * vibration state, plus the stored smoking duration, feed SmokeTimerObserver instances that are
 * told apart by index. finishRequested is shared by finish and startTimerIfIdle, so no service
 * start happens once finishing has begun.
 */
package com.dalrimex.SmokingLog.ui.smoke.timer

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.settings.SmokingSettings
import com.dalrimex.SmokingLog.ui.settings.SettingsActivity
import com.dalrimex.SmokingLog.ui.settings.sections.SmokingSettingsFragment
import com.dalrimex.ads.BannerAdLifecycle
import base.BaseActivity
import databinding.ActivitySmokeTimerBinding
import intents.IntentUtils
import intents.Intents
import kotlinx.coroutines.launch
import navigation.ActivityArgs
import preferences.SettingsLookup
import timer.SmokeTimerClickListener
import timer.SmokeTimerObserver
import timer.SmokeTimerViewModel
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Activity that shows the smoke timer.
 *
 * @constructor Creates a [SmokeTimerActivity] instance.
 */
class SmokeTimerActivity : BaseActivity()
{

    /**
     * When set, [onPause] does not restart the view model's timer job.
     */
    private var paused = false

    /**
     * The lock object guarding the creation of [bannerAdLifecycle].
     */
    private val bannerAdLock = Any()

    /**
     * Single guard so repeated finish calls cannot queue multiple launches.
     */
    private val finishRequested = AtomicBoolean(false)

    /**
     * Lazily initialize [ActivitySmokeTimerBinding] once when required
     */
    private val binding by lazy {
        ActivitySmokeTimerBinding.inflate(layoutInflater)
    }

    /**
     * The ViewModel responsible for driving logic for this Activity
     */
    private val viewModel: SmokeTimerViewModel by viewModels()

    /**
     * The lifecycle object to manage initialization and registration of the [BannerAdLifecycle].
     */
    private var bannerAdLifecycle: BannerAdLifecycle? = null

    /**
     * Starts the timer service unless finishing has begun or the service is already running.
     */
    private fun startTimerIfIdle() {
        // Once finish has claimed the flag, no new Start action is sent, even from a later back
        // press.
        if (!finishRequested.get()) {
            // Skipping a running service avoids sending it a second Start action.
            if (!SmokeTimerService.isRunning.get()) {
                SmokeTimerService.startTimer(this, SmokeTimerAction.Start)
            }
        }
    }

    override fun finish() {
        super.finish()
        // super.finish runs on every call, but compareAndSet lets only the first call go on.
        // isTaskRoot limits the relaunch to when this activity is the root of its task, so closing
        // it opens the package's launch activity.
        if (finishRequested.compareAndSet(false, true) && isTaskRoot) {
            val appPackage = packageName
            // A blank package name throws IllegalArgumentException before the package manager is
            // queried.
            require(!appPackage.isBlank()) { "Package name is required" }
            // If the package has no launch activity, this throws IllegalStateException instead of
            // silently skipping the relaunch.
            val launchIntent = packageManager
                .getLaunchIntentForPackage(appPackage)
                ?: throw IllegalStateException("Failed to get launch intent")

            IntentUtils.startActivity(this, launchIntent)
        }
    }

    override fun onBackPressed() {
        // The service start runs before the back dispatch, so the timer is handed off before this
        // screen closes.
        startTimerIfIdle()
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, true)

        binding.apply {
            // The second argument tells SmokeTimerClickListener which button it serves: 0 for
            // cancel, 1 for stop.
            buttonCancelTimer.setOnClickListener(SmokeTimerClickListener(this@SmokeTimerActivity, 0))
            buttonStopTimer.setOnClickListener(SmokeTimerClickListener(this@SmokeTimerActivity, 1))
        }.also {
            // The view model can outlive a recreated activity, so a pause job left by an earlier
            // instance is cancelled while this one is shown.
            viewModel.timerJob?.cancel()
            viewModel.timerJob = null
        }

        viewModel.apply {
            // Each observer gets its own index from 0 to 4, and the index selects which state it
            // renders.
            timerState.observe(this@SmokeTimerActivity, SmokeTimerObserver(this@SmokeTimerActivity, 0))
            durationState.observe(this@SmokeTimerActivity, SmokeTimerObserver(this@SmokeTimerActivity, 1))
            feelingState.observe(this@SmokeTimerActivity, SmokeTimerObserver(this@SmokeTimerActivity, 2))
            vibrationState.observe(this@SmokeTimerActivity, SmokeTimerObserver(this@SmokeTimerActivity, 3))
            SmokingSettings.Lifecycle(this@SmokeTimerActivity).smokeDurationData.observe(
                this@SmokeTimerActivity,
                SmokeTimerObserver(this@SmokeTimerActivity, 4),
            )
        }.also {
            lifecycleScope.launch {
                // The duration flow is collected only while the activity is STARTED. It is
                // cancelled on stop and started again on the next start.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.launchDurationUiFlow()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_smoke_timer_menu, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_layout_settings -> {
                val arguments = HashMap<String, Any?>()
                // canonicalName can be null, and the cast on the extra keeps a null value as is.
                arguments["fragment"] = SmokingSettingsFragment::class.java.canonicalName
                val args = ActivityArgs(arguments)
                val intent = Intents.create(this, SettingsActivity::class.java)
                val extras = Bundle()
                if (args.arguments.containsKey("fragment")) {
                    extras.putString("fragment", args.arguments["fragment"] as String?)
                } else {
                    extras.putString("fragment", "")
                }
                startActivity(intent.putExtras(extras))
            }
            R.id.action_vibration -> {
                // isChecked still holds the state from before the tap, so negating it gives the
                // new value. The value is saved to settings and also pushed to vibrationEnabled so
                // observers update at once.
                val enabled = !item.isChecked
                val settings = SettingsLookup.fromViewModel(viewModel, SmokeTimerSettings::class.java)
                settings.putBoolean(SmokeTimerSettings.KEY_ENABLE_VIBRATION, enabled)
                viewModel.vibrationEnabled.value = enabled
            }
            else -> {
                // Items not handled here go to the base class, while handled items return true
                // below.
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onPause() {
        if (!paused) {
            // Restart the view model's timer job
            viewModel.timerJob?.cancel()
            viewModel.timerJob = null
            // The job runs in viewModelScope, so it keeps going after the activity pauses.
            // onResume and onCreate cancel it again.
            viewModel.timerJob = viewModel.viewModelScope.launch {
                viewModel.runPauseTimer()
            }
        }
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The checkbox is set from the stored setting each time the menu is prepared, so it
        // matches the value the vibration toggle saved.
        menu?.let { optionsMenu ->
            optionsMenu.findItem(R.id.action_vibration).isChecked = SettingsLookup.fromContext(
                this,
                SmokeTimerSettings::class.java
            ).isVibrationEnabled()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        viewModel.timerJob?.cancel()
        viewModel.timerJob = null
        // While this screen is visible, a running service timer is cancelled and the activity
        // shows the timer itself.
        if (SmokeTimerService.isRunning.get()) {
            SmokeTimerService.apply {
                startTimer(this@SmokeTimerActivity, SmokeTimerAction.Cancel)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // This must run before finish, because finish sets finishRequested, and the start check
        // would then skip the start.
        startTimerIfIdle()
        finish()
        super.onSupportNavigateUp()
        return true
    }

    /**
     * Initializes the banner ad lifecycle for the footer layout.
     */
    override fun initBannerAd() {
        // The outer check skips the lock once the lifecycle exists. The inner check, made under
        // bannerAdLock, stops a second caller that waited on the lock from creating another
        // instance.
        if (bannerAdLifecycle == null) {
            synchronized(bannerAdLock) {
                if (bannerAdLifecycle == null) {
                    bannerAdLifecycle = BannerAdLifecycle(
                        this@SmokeTimerActivity,
                        this@SmokeTimerActivity,
                        binding.footerLayout.root,
                        R.string.banner_ad_unit_id,
                        licenseCheckerLifecycle()
                    )
                }
            }
        }
    }

    override fun getLogTag(): String {
        return "SmokeTimerActivity"
    }
}
