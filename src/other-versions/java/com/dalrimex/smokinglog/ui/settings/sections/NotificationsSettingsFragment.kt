/*
 * Builds the notification settings screen from an XML resource and binds its enum-backed
 * preferences (summary action, three summary fields, icon) to their choice lists and stored
 * values. When the license is invalid, the stored summary action is reset to LogSmoke before the
 * screen is built, so the binding below reads the reset value. Change validation starts the
 * summary service when the summary is switched on, and rejects QuickSmoke for unlicensed users by
 * reverting to LogSmoke and opening the upgrade screen. One clickable preference opens the
 * system's per-app notification settings.
 */
package com.dalrimex.SmokingLog.ui.settings.sections

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.preference.Preference
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.models.NotificationAction
import com.dalrimex.SmokingLog.models.NotificationIcon
import com.dalrimex.SmokingLog.models.SummaryField
import com.dalrimex.SmokingLog.preference.PreferenceFragment
import com.dalrimex.SmokingLog.services.SummaryNotificationService
import com.dalrimex.SmokingLog.settings.NotificationSettings
import com.dalrimex.SmokingLog.ui.upgrade.UpgradeActivity
import com.dalrimex.licensing.LicenseCheckerLifecycle
import com.dalrimex.preference.IdentifiablePreference
import intents.startActivity
import lookup.SettingsLookup

class NotificationsSettingsFragment : PreferenceFragment() {

	// region Instance Variables ------------------------------------------------

	private val settings by lazy {
		SettingsLookup.get(
			this,
			NotificationSettings::class.java
		)
	}

	// endregion Instance Variables ---------------------------------------------

	// region Public Methods ----------------------------------------------------

	override fun createPreferences(savedInstanceState: Bundle?, rootKey: String?) {
		// This must run before inflation and binding, because the summary action bound below is
		// read from the same settings.
		if (LicenseCheckerLifecycle.isLicenseInvalid()) {
			settings.putEnum(
				NotificationSettings.KEY_SUMMARY_ACTION,
				NotificationAction.LogSmoke,
				true
			)
		}
		setPreferencesFromResource(R.xml.settings_notifications, rootKey)

		requirePreference<IdentifiablePreference>(NotificationSettings.KEY_SUMMARY_ACTION)
			.apply {
				// Each enum preference gets the whole array of constants as its choices, then has
				// the stored constant selected without going through change validation.
				value = NotificationAction.values()
				setValueInternal(settings.summaryAction)
			}
		requirePreference<IdentifiablePreference>(NotificationSettings.KEY_SUMMARY_FIELD_1)
			.apply {
				value = SummaryField.values()
				setValueInternal(settings.summaryField1)
			}
		requirePreference<IdentifiablePreference>(NotificationSettings.KEY_SUMMARY_FIELD_2)
			.apply {
				value = SummaryField.values()
				setValueInternal(settings.summaryField2)
			}
		requirePreference<IdentifiablePreference>(NotificationSettings.KEY_SUMMARY_FIELD_3)
			.apply {
				value = SummaryField.values()
				setValueInternal(settings.summaryField3)
			}
		requirePreference<IdentifiablePreference>(NotificationSettings.KEY_SUMMARY_ICON)
			.apply {
				value = NotificationIcon.values()
				setValueInternal(settings.summaryIcon)
			}

		// The listener returns whatever startActivity returns, or false when the fragment has no
		// context, for example once it is detached.
		setOnPreferenceClickListener(ACTION_SHOW_SYSTEM_NOTIFICATION_SETTINGS) {
			context?.run {
				val intent = Intent()

				// From O onward the package goes in EXTRA_APP_PACKAGE; below O it goes in plain
				// "app_package" and "app_uid" string extras instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
					intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
				} else {
					intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
					intent.putExtra("app_package", packageName)
					intent.putExtra("app_uid", applicationInfo.uid)
				}

				startActivity(this, intent)
			} ?: false
		}
	}

	// endregion Public Methods -------------------------------------------------

	// region Instance Methods --------------------------------------------------

	override fun getLogTag(): String = TAG

	/**
	 * Returning false rejects the new value, so the preference keeps its old one.
	 */
	override fun isPreferenceChangeValid(preference: Preference, newValue: Any): Boolean =
		when (preference.key) {

			// Only switching on starts the service; switching off starts nothing here, and the
			// change is accepted either way, even with no context.
			NotificationSettings.keyEnableSummary -> {
				context?.apply {
					if (newValue as Boolean) {
						SummaryNotificationService.start(context = this)
					}
				}

				true
			}

			NotificationSettings.KEY_SUMMARY_ACTION -> {
				// A value that is not a NotificationAction becomes null, which never equals
				// QuickSmoke, so it is accepted.
				val action = if(newValue is NotificationAction) newValue else null

				// Example: an unlicensed user picks QuickSmoke, so the preference is set back to
				// LogSmoke, the upgrade screen opens and false is returned.
				if (LicenseCheckerLifecycle.isLicensed() ||
					(action != NotificationAction.QuickSmoke)) {
					true
				}
				else {
					(preference as IdentifiablePreference).setValueInternal(
						value = NotificationAction.LogSmoke
					)

					UpgradeActivity.start(
						context = requireContext(),
						autoDismiss = true
					)

					false
				}
			}

			else -> super.isPreferenceChangeValid(preference = preference, newValue = newValue)
		}

	// endregion Instance Methods -----------------------------------------------

	// region Companion Object --------------------------------------------------

	companion object {
		private const val TAG = "NotificationsSettingsFragment"
		private const val ACTION_SHOW_SYSTEM_NOTIFICATION_SETTINGS = "action_show_system_notification_settings"
	}

	// endregion Companion Object -----------------------------------------------
}
