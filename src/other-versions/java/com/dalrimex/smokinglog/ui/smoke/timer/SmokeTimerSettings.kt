/*
 * Stores two smoke timer switches, whether the timer is on and whether it vibrates, in preferences
 * whose keys and defaults come from app resources. The timer counts as enabled only when
 * SmokingSettings also has its duration enabled and the local switch is true. Instances are made
 * only through Factory, which SettingsLookup uses. Lifecycle holds each value in a state flow,
 * shown as LiveData, and refreshes it when its key changes.
 */
package com.dalrimex.SmokingLog.ui.smoke.timer

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.settings.SmokingSettings
import com.dalrimex.settings.Settings
import strings.ResourceStrings
import config.SettingsFactory
import config.SettingsLookup
import util.AppContext
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.BaseSettings

/**
 * The constructor is private, so every instance comes from Factory.
 */
internal class SmokeTimerSettings private constructor(context: Context) : BaseSettings(context) {
    override fun getLogTag(): String = SmokeTimerSettings::class.java.simpleName

    override fun getVersionKey(): String = "smoke_timer_settings_version"

    override fun getSchemaVersion(): Int = 2

    /**
     * Indicates if the smoke timer is enabled.
     */
    internal val isTimerEnabled: Boolean
        get() = SettingsLookup.getSettings(
            context = context,
            settingsClass = SmokingSettings::class.java
        ).isDurationEnabled && getBoolean(keyEnableSmokeTimer, defaultTimerEnabled)

    /**
     * Indicates if vibration is enabled.
     */
    internal val isVibrationEnabled: Boolean
        get() = getBoolean(keyEnableVibration, defaultVibrationEnabled)

    /**
     * Class [constants][Companion].
     */
    private companion object {
        /**
         * The default smoke timer enabled state loaded from [R.bool.default_enable_smoke_timer].
         */
        private val defaultTimerEnabled by lazy {
            // Read through AppContext on first use, so the application context must exist before
            // any default is needed.
            AppContext.get().resources.getBoolean(R.bool.default_enable_smoke_timer)
        }

        /**
         * The default vibration enabled state loaded from [R.bool.default_smoke_timer_enable_vibration].
         */
        private val defaultVibrationEnabled by lazy {
            AppContext.get().resources.getBoolean(R.bool.default_smoke_timer_enable_vibration)
        }

        /**
         * The key associated with [R.string.key_enable_smoke_timer].
         */
        val keyEnableSmokeTimer by lazy {
            // Resolved once and cached, so these keys always match the strings used for reads and
            // for change callbacks.
            ResourceStrings.getString(accessor = AppContext.get(), stringRes = R.string.key_enable_smoke_timer)
        }

        /**
         * The key associated with [R.string.key_smoke_timer_enable_vibration].
         */
        val keyEnableVibration by lazy {
            ResourceStrings.getString(accessor = AppContext.get(), stringRes = R.string.key_smoke_timer_enable_vibration)
        }
    }

    internal class Factory : SettingsFactory(SmokeTimerSettings::class.java) {
        override fun create(context: Context): Settings = SmokeTimerSettings(context = context)
    }

    /**
     * Built from current values on each read. For example, with the SmokingSettings duration off,
     * keyEnableSmokeTimer maps to false even when the resource default is true.
     */
    override val defaults: Map<String, Any>
        get() = mapOf(
            keyEnableSmokeTimer to isTimerEnabled,
            keyEnableVibration to isVibrationEnabled
        )

    internal class Lifecycle(
            owner: LifecycleOwner) : Settings.SettingsLifecycle<SmokeTimerSettings>(owner, SettingsLookup.getSettings(AppContext.get(), SmokeTimerSettings::class.java)) {
        // Both flows are seeded once from the settings object; after that they change only in
        // onSettingChanged.
        private val timerEnabledState = MutableStateFlow(getSettings().isTimerEnabled)

        val timerEnabledData: LiveData<Boolean> = timerEnabledState.asLiveData()

        private val vibrationEnabledState = MutableStateFlow(getSettings().isVibrationEnabled)

        val vibrationEnabledData: LiveData<Boolean> = vibrationEnabledState.asLiveData()

        override fun onSettingChanged(settings: SmokeTimerSettings, key: String?) {
            settings.apply {
                // A null or unknown key matches no branch and is ignored.
                when (key) {
                    // Runs only for this object's key, so a change to the SmokingSettings duration
                    // flag alone leaves this flow as it was.
                    keyEnableSmokeTimer -> timerEnabledState.value = isTimerEnabled
                    keyEnableVibration -> vibrationEnabledState.value = isVibrationEnabled
                }
            }
        }
    }
}
