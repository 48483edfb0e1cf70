package com.dalrimex.SmokingLog.settings

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.AppContext
import appsettings.AppSettings
import com.dalrimex.SmokingLog.R
import com.dalrimex.app.NightMode
import com.dalrimex.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import settingsfactory.SettingsFactory
import settingsfactory.SettingsLookup
import strings.StringLookup

/**
 * [Settings] implementation that manages theme settings.
 */
class ThemeSettings private constructor(context: Context): AppSettings(context) {

    /* Class */
    override val logTag = ThemeSettings::class.java.simpleName
    /**
     * These getters return constants, so this behaves the same as the stored vals in
     * SmokingSettings.
     */
    override val schemaVersion: Int get() = 1
    override val schemaVersionKey: String get() = "theme_settings_version"

    /* Theme (Night) */
    val nightMode get() = getEnumById(nightModeKey, NightMode.Dark)

    /* Methods (Custom - Write) */
    fun toggleNightMode() {
        // Get the contrary night mode to current
        val inverse = if(nightMode == NightMode.Dark) NightMode.Light else NightMode.Dark
        // Write the new night mode to settings
        putEnum(nightModeKey, inverse, true)
    }

    /**
     * [Settings.SettingsLifecycle] implementation used to map changes in all setting values to the
     * returned [LiveData] instances.
     *
     * @property nightModeData [LiveData] of type [NightMode] that contains the value for
     * [nightModeKey].
     */
    class Lifecycle(lifecycleOwner: LifecycleOwner):
        Settings.SettingsLifecycle(lifecycleOwner, SettingsLookup.get(AppContext.get(), ThemeSettings::class.java)) {

        /* Live Data (Day Night Theme - Night Mode) */
        val nightModeState = MutableStateFlow((settings as ThemeSettings).nightMode)
        /**
         * Seeded from the stored mode at construction, which is Dark when nothing is stored. Equal
         * consecutive values are not re-emitted.
         */
        val nightModeData = nightModeState.asLiveData()

        /* Overrides */
        override fun onSettingChanged(settings: Settings, key: String) {
            // The cast holds because this Lifecycle is built from the ThemeSettings instance
            // returned by SettingsLookup.
            val themeSettings = settings as ThemeSettings
            when(key) {
                // NightMode (Night)
                nightModeKey -> {
                    // This goes through the getter so the state matches nightMode, including its
                    // Dark default.
                    nightModeState.value = themeSettings.nightMode
                }
            }
        }
    }

    /**
     * [SettingsFactory] implementation that produces [ThemeSettings] instances.
     */
    class ThemeSettingsFactory: SettingsFactory(ThemeSettings::class.java) {

        /* Overrides */
        override fun create(context: Context) =
            ThemeSettings(context)
    }

    companion object {

        /* Theme (Night) */
        val nightModeKey by lazy {
            // Resolved lazily from a string resource, so AppContext must be available on first
            // access. The key is then cached for the life of the process.
            StringLookup.getString(AppContext.get(), R.string.key_night_mode)
        }
    }
}
