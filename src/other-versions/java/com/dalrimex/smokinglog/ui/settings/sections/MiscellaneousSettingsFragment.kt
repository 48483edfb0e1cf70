/*
 * Shows the miscellaneous preferences from an XML resource and fills the night-mode chooser with
 * every NightMode value, preselecting the mode stored in ThemeSettings. Toggling the night-mode
 * switch is accepted at once and turned into an enable or disable call on the view model.
 */
package com.dalrimex.SmokingLog.ui.settings.sections

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import appsettings.AppSettings
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.preference.PreferenceFragment
import com.dalrimex.SmokingLog.settings.ThemeSettings
import com.dalrimex.app.NightMode
import com.dalrimex.preference.IdentifiablePreference
import kotlinx.coroutines.launch
import registry.SettingsLookup
import viewmodels.MiscellaneousSettingsViewModel

/**
 * Fragment that displays miscellaneous settings.
 */
class MiscellaneousSettingsFragment : PreferenceFragment() {
    /**
     * Scoped to this fragment, so the view model and its coroutine scope survive configuration
     * changes.
     */
    private val viewModel by viewModels<MiscellaneousSettingsViewModel>()

    override fun getLogTag(): String = TAG

    override fun createPreferences(savedInstanceState: Bundle?, rootKey: String?) {
        this.setPreferencesFromResource(R.xml.settings_miscellaneous, rootKey)
        // Assumes the preference under this key in the XML is an IdentifiablePreference; the
        // values must be set before the current value is selected.
        val identifiablePreference = this.requirePreference(ThemeSettings.KEY_NIGHT_MODE) as IdentifiablePreference
        identifiablePreference.setValues(NightMode.values())
        identifiablePreference.setValue(SettingsLookup.find(this, ThemeSettings::class.java).getNightMode())
    }

    /**
     * The enable or disable coroutine runs after true is returned, so the preference shows its new
     * state before the view model has finished.
     */
    override fun isPreferenceChangeValid(preference: Preference, newValue: Any): Boolean = when (preference.key) {
        AppSettings.getNightModeKey() -> {
            if (newValue as Boolean) {
                this.viewModel.viewModelScope.launch { this@MiscellaneousSettingsFragment.viewModel.enableNightMode() }
            } else {
                this.viewModel.viewModelScope.launch { this@MiscellaneousSettingsFragment.viewModel.disableNightMode() }
            }
            true
        }
        else -> super.isPreferenceChangeValid(preference, newValue)
    }

    companion object {
        private const val TAG = "MiscellaneousSettingsFragment"
    }
}
