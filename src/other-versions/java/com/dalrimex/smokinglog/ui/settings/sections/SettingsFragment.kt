/*
 * Builds the root settings screen from XML, then appends up to two preferences at runtime: an
 * upgrade entry for unlicensed users, and a development options entry when the stored development
 * flag is true. Each appended preference has only a title and an Intent, with no click listener.
 * The upgrade entry is added first, so it sits above the development entry at the end of the
 * screen.
 */
package com.dalrimex.SmokingLog.ui.settings.sections

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.preference.PreferenceFragment
import com.dalrimex.SmokingLog.ui.development.DevelopmentSettingsActivity
import com.dalrimex.licensing.LicenseCheckerLifecycle
import development.DevelopmentSettings
import intents.createIntent
import lookup.SettingsLookup
import uris.SmokingLogPlusUris

class SettingsFragment : PreferenceFragment() {

	// region Public Methods ----------------------------------------------------

	override fun createPreferences(savedInstanceState: Bundle?, rootKey: String?) {
		setPreferencesFromResource(R.xml.settings, rootKey)

		preferenceScreen.apply {
			val context = this.context

			if (!LicenseCheckerLifecycle.isLicensed()) {
				Preference(context).apply {
					val smokingLogPlusUri = SmokingLogPlusUris.SMOKING_LOG_PLUS_MARKET_URI
					val smokingLogPlusHttpsUri = SmokingLogPlusUris.SMOKING_LOG_PLUS_HTTPS_URI
					val smokingLogPlusIntent =
						Intent(Intent.ACTION_VIEW, smokingLogPlusUri)

					// The market URI is used only if some activity resolves it; with zero matches
					// the HTTPS URI is used instead, so a browser can open the page.
					intent =
						if (context.packageManager.queryIntentActivities(
								smokingLogPlusIntent,
								0
							).size > 0) {

							smokingLogPlusIntent
						} else {
							Intent(Intent.ACTION_VIEW, smokingLogPlusHttpsUri)
						}

					setTitle(R.string.upgrade_to_smoking_log_plus)

					addPreference(this)
				}
			}

			// The flag is read from DevelopmentSettings under "development_options_enabled" and
			// counts as false when nothing is stored.
			SettingsLookup.get(this@SettingsFragment, DevelopmentSettings::class.java)
				.getBoolean("development_options_enabled", false).run {
				// Inside run, this is the Boolean flag, not the preference screen.
				if (this) {
					Preference(context).apply {
						intent =
							createIntent(context = context, cls = DevelopmentSettingsActivity::class.java)
						setTitle(R.string.development_options_title)
						addPreference(this)
					}
				}
			}

		}
	}

	// endregion Public Methods -------------------------------------------------

	// region Instance Methods --------------------------------------------------

	override fun getLogTag(): String = TAG

	// endregion Instance Methods -----------------------------------------------

	// region Companion Object --------------------------------------------------

	companion object {
		private const val TAG = "SettingsFragment"
	}

	// endregion Companion Object -----------------------------------------------
}
