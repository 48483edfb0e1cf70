/*
 * Builds a development preference screen and routes clicks on its action entries to test
 * behaviours such as a forced crash, the review flow and the update and upgrade screens. The
 * action keys are string resources resolved through small provider objects. createPreferences
 * loads the XML and registers this fragment as the click listener for each key. onPreferenceClick
 * then matches the clicked key against those same strings. Changes to the debug-logging toggle are
 * handled separately in isPreferenceChangeValid.
 */
package com.dalrimex.SmokingLog.ui.development

import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import arguments.DialogArguments
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.preference.PreferenceFragment
import com.dalrimex.SmokingLog.ui.update.UpdateActivity
import com.dalrimex.SmokingLog.ui.upgrade.UpgradeActivity
import com.google.android.play.core.review.ReviewManagerFactory
import debug.DebugUtils
import dialogs.UpdateDialogFragment

/**
 * Fragment that displays settings related to hidden development tools.
 *
 * Provides controls for toggling debug logging, triggering app crashes, showing update and rating
 * dialogs, launching the update screen, and accessing the upgrade activity.
 */
class DevelopmentSettingsFragment : PreferenceFragment(), Preference.OnPreferenceClickListener {

    companion object {
        private const val TAG = "DevelopmentSettingsFragment"
        /**
         * Each key is read from the app context on first access and cached after that. The when
         * branches below compare preference.key against these same strings.
         */
        private val ACTION_FORCE_CRASH by lazy(ForceCrashAction)
        private val ACTION_SHOW_RATE_DIALOG by lazy(ShowRateDialogAction)
        private val ACTION_SHOW_UPDATE_ACTIVITY by lazy(ShowUpdateActivityAction)
        private val ACTION_SHOW_UPDATE_DIALOG by lazy(ShowUpdateDialogAction)
        private val ACTION_SHOW_UPGRADE_ACTIVITY by lazy(ShowUpgradeActivityAction)
    }

    /**
     * Activity result launcher used to launch [UpdateActivity].
     */
    private val updateActivityLauncher = registerForActivityResult(
        UpdateActivity.Contract()
    ) { }

    override val logTag: String
        get() = TAG

    /**
     * Loads R.xml.development first, then registers this fragment as click handler for each of the
     * five action keys.
     */
    override fun createPreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.development, rootKey)
        setOnPreferenceClickListener(ACTION_FORCE_CRASH, this)
        setOnPreferenceClickListener(ACTION_SHOW_RATE_DIALOG, this)
        setOnPreferenceClickListener(ACTION_SHOW_UPDATE_ACTIVITY, this)
        setOnPreferenceClickListener(ACTION_SHOW_UPDATE_DIALOG, this)
        setOnPreferenceClickListener(ACTION_SHOW_UPGRADE_ACTIVITY, this)
    }

    override fun isPreferenceChangeValid(preference: Preference, newValue: Any): Boolean =
        when (preference.key) {
            "debug_logging_enabled" -> {
                // Update debug logging state
                val enableLogging = newValue as Boolean
                DebugUtils.debugLoggingEnabled.set(enableLogging)
                true
            }
            else -> super.isPreferenceChangeValid(preference, newValue)
        }

    /**
     * Returns true when a branch reports the click as handled. Unknown keys return false.
     */
    override fun onPreferenceClick(preference: Preference): Boolean =
        when (preference.key) {
            ACTION_FORCE_CRASH -> {
                // Crash app on click
                throw RuntimeException("Test crash")
            }
            ACTION_SHOW_RATE_DIALOG -> {
                val activity = requireActivity()
                // Builds the ReviewManager from the application context when one is available,
                // falling back to the activity itself.
                val context = activity.applicationContext ?: activity
                val reviewManager = ReviewManagerFactory.create(context)
                // Review runs in two asynchronous steps. requestReviewFlow yields a ReviewInfo,
                // and launchReviewFlow needs that info together with the activity. Each step
                // reports success or failure with a toast.
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { requestReviewFlowTask ->
                    if (requestReviewFlowTask.isSuccessful) {
                        Toast.makeText(activity, "Request review flow: success", Toast.LENGTH_SHORT)
                            .show()
                        val info = requestReviewFlowTask.result
                        val flow = reviewManager.launchReviewFlow(activity, info)
                        flow.addOnCompleteListener { launchReviewFlowTask ->
                            if (launchReviewFlowTask.isSuccessful) {
                                Toast.makeText(
                                    activity,
                                    "Launch review flow: success",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    activity,
                                    "Launch review flow: failed",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    } else {
                        Toast.makeText(activity, "Request review flow: failed", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                // Returns immediately. The review results arrive later in the listeners above.
                true
            }
            ACTION_SHOW_UPDATE_ACTIVITY -> {
                // Launches with no input. The result callback is empty, so anything UpdateActivity
                // returns is ignored.
                updateActivityLauncher.launch(null)
                false
            }
            ACTION_SHOW_UPDATE_DIALOG -> {
                val fragment = UpdateDialogFragment()
                val args = DialogArguments.create(1, 0)
                fragment.arguments = args
                showDialogFragment(fragment, true)
                true
            }
            ACTION_SHOW_UPGRADE_ACTIVITY -> {
                val context = requireContext()
                // Starts the upgrade screen from the current context and returns without waiting
                // for any result.
                UpgradeActivity.start(context, true)
                true
            }
            else -> false
        }
}
