package com.dalrimex.SmokingLog.ui.feeling.manage

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.AppContext
import com.dalrimex.SmokingLog.models.DeletedFilter
import com.dalrimex.settings.Settings
import registry.SettingsFactory
import registry.SettingsRegistry
import settingsbase.SettingsBase

/**
 * The constructor is private, so instances come only from Factory, which SettingsRegistry uses.
 */
class ManageFeelingsSettings private constructor(context: Context) : SettingsBase(context) {

    /**
     * Observes changes to the [ManageFeelingsSettings] settings and updates [LiveData] accordingly.
     */
    class Lifecycle(lifecycleOwner: LifecycleOwner) : Settings.SettingsLifecycle(
        lifecycleOwner,
        SettingsRegistry.get(AppContext.get(), ManageFeelingsSettings::class.java)
    ) {
        /**
         * Seeded with the stored filter so observers get a value at once, before any setting
         * changes.
         */
        private val filterData = MutableLiveData(
            (settings as ManageFeelingsSettings).getFilter()
        )

        /** Filter to apply to the displayed items. */
        val filterLiveData: LiveData<DeletedFilter> = filterData

        /**
         * If a setting changes then update that setting's [LiveData].
         *
         * @param source The [ManageFeelingsSettings] instance.
         * @param identifier The key of the changed setting.
         */
        override fun onSettingChanged(source: Settings, identifier: String) {
            val settings = source as ManageFeelingsSettings
            // Only KEY_FILTER is forwarded; changes to any other key are ignored.
            when (identifier) {
                KEY_FILTER -> filterData.value = settings.getFilter()
            }
        }
    }

    /** Creates new instances of [ManageFeelingsSettings]. */
    class Factory : SettingsFactory(ManageFeelingsSettings::class.java) {

        override fun create(context: Context): Settings {
            return ManageFeelingsSettings(context)
        }
    }

    /** Returns the Feelings filter. */
    fun getFilter(): DeletedFilter {
        // Returns DEFAULT_FILTER (Active) when no filter has been stored.
        return getEnumById(KEY_FILTER, DEFAULT_FILTER)
    }

    override fun getVersionKey() = KEY_VERSION

    override val schemaVersion = 1

    /**
     * Schema is at version 1 and migration does nothing, so no stored values are rewritten.
     */
    override fun onMigrate(oldVersion: Int, newVersion: Int) = Unit

    override val logTag: String
        get() = "ManageFeelingSettings"

    companion object {
        private val DEFAULT_FILTER = DeletedFilter.Active

        /** Key of the Feelings filter setting. */
        private const val KEY_FILTER = "manage_feelings_filter"

        /** Key for the version of the Feelings Settings. */
        private const val KEY_VERSION = "manage_feelings_settings_version"
    }
}
