package com.dalrimex.SmokingLog.ui.smoke.list

import android.content.Context
import appsettings.AppSettings
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.models.ListDensity
import com.dalrimex.settings.Settings
import preferences.PreferenceKeys
import settingsfactory.SettingsFactory
import util.AppContext

/**
 * Manages the settings of the smoke list.
 *
 * @constructor Constructor for [SmokeListSettings].
 * @param c The [Context] used by these settings.
 */
class SmokeListSettings private constructor(c: Context) : AppSettings(c) {

    /**
     * The current [ListDensity].
     */
    val listDensity: ListDensity
        get() = getEnumById(listDensityKey, defaultDensity)

    /**
     * If money should be displayed in the smoke list.
     */
    val showMoney: Boolean
        get() = getBoolean(showMoneyKey, defaultShowMoney)


    /**
     * If time should be displayed in the smoke list.
     */
    val showTime: Boolean
        get() = getBoolean(showTimeKey, defaultShowTime)

    /**
     * Handles migration of [SmokeListSettings].
     *
     * @param oldVersion The old settings schema version.
     * @param newVersion The new settings schema version.
     */
    override fun onMigrate(oldVersion: Int, newVersion: Int) {
        // Covers both version 0 and version 1, so settings that never recorded a version also get
        // the v1 to v2 key moves.
        if (oldVersion <= 1) {
            // Migrate from v1 to v2
            //   * Remove summary_view_settings_version key
            //   * Migrate summary_view_show_money key to the current show money key
            //   * Migrate summary_view_show_time key to the current show time key
            remove("summary_view_settings_version", true)
            // Passes the same default that showMoney uses, so migrated values and freshly read
            // values agree when no value is stored.
            migrateBoolean("summary_view_show_money", showMoneyKey, defaultShowMoney)
            migrateBoolean("summary_view_show_time", showTimeKey, defaultShowTime)
        }
    }

    /**
     * Raising this number needs a matching branch in onMigrate for the new version.
     */
    override val schemaVersion: Int
        get() = 2

    /**
     * This is a different key from the summary_view_settings_version key that the v2 migration
     * removes.
     */
    override val versionKey: String
        get() = "smoke_list_settings_version"

    override val logTag: String
        get() = "SmokeListSettings"

    companion object {

        /**
         * JvmField exposes this as a plain static field to Java callers instead of through a
         * getter.
         */
        @JvmField
        internal val defaultDensity = ListDensity.Default

        /**
         * Each key is resolved on first access, so AppContext must already be set before any
         * getter, migration or change callback runs.
         */
        private val listDensityKey by lazy {
            PreferenceKeys.get(AppContext.get(), R.string.key_smoke_list_density)
        }

        private val showMoneyKey by lazy {
            PreferenceKeys.get(AppContext.get(), R.string.key_smoke_list_show_money)
        }
        private val defaultShowMoney by lazy {
            AppContext.get().resources.getBoolean(R.bool.default_smoke_list_show_money)
        }

        private val showTimeKey by lazy {
            PreferenceKeys.get(AppContext.get(), R.string.key_smoke_list_show_time)
        }
        private val defaultShowTime by lazy {
            AppContext.get().resources.getBoolean(R.bool.default_smoke_list_show_time)
        }
    }

    /**
     * Responsible for creating and managing instances of [SmokeListSettings].
     */
    class Factory : SettingsFactory<SmokeListSettings>(SmokeListSettings::class.java) {

        /**
         * Handles creation of [SmokeListSettings].
         *
         * @param context The [Context] for this [SettingsFactory].
         * @return A constructed [SmokeListSettings].
         */
        override fun handleCreate(context: Context): Settings {
            // The constructor is private, so this factory is the only place that creates
            // instances.
            return SmokeListSettings(context)
        }
    }

    /**
     * Class that defines the lifecycle of [SmokeListSettings].
     */
    class Lifecycle protected constructor() : Settings.SettingsLifecycle() {

        /**
         * Called when a [SmokeListSettings] setting has changed.
         *
         * @param settings The [SmokeListSettings] used.
         * @param key The setting key changed.
         */
        override fun onSettingChanged(settings: Settings, key: String?) {
            // Any other Settings subtype passed in fails here with a ClassCastException.
            with(settings as SmokeListSettings) {
                // Each known key reads its value, and the value read is discarded.
                when (key) {
                    // Keys are compared as strings, and a null or unrelated key matches no branch
                    // and does nothing.
                    listDensityKey -> {
                        listDensity
                    }
                    showMoneyKey -> {
                        showMoney
                    }
                    showTimeKey -> {
                        showTime
                    }
                }
            }
        }
    }
}
