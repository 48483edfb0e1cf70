/*
 * Reads the summary notification's settings from preferences, each with a default, and exposes
 * them both as plain getters and as observable values. The companion object resolves preference
 * keys lazily from string resources through AppContext, so that context must be available before
 * any key is first read. Instances are built only through the nested Factory, because the
 * constructor is private. The Lifecycle class gets the shared instance from SettingsLookup, seeds
 * one MutableStateFlow per value, and refreshes the matching flow when a change callback names its
 * key; each flow is also exposed as LiveData.
 */
package com.dalrimex.SmokingLog.settings

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.AppContext
import com.dalrimex.SmokingLog.R
import com.dalrimex.SmokingLog.models.NotificationAction
import com.dalrimex.SmokingLog.models.NotificationIcon
import com.dalrimex.SmokingLog.models.SummaryField
import com.dalrimex.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.PreferenceSettings
import registry.SettingsFactory
import registry.SettingsLookup
import strings.StringResources

/**
 * Nothing is cached here: every getter reads storage again on each call, so it reflects the latest
 * stored value.
 */
class NotificationSettings private constructor(context: Context) : PreferenceSettings(context) {

    companion object {
        /**
         * Keys come from string resources rather than literals; the lookup runs on first access,
         * and the result is reused after that.
         */
        val keyEnableSummary: String by lazy { StringResources.getString(AppContext.get(), R.string.key_enable_summary_notification) }
        val keySummaryAction: String by lazy { StringResources.getString(AppContext.get(), R.string.key_summary_notification_action) }
        val keySummaryIcon: String by lazy { StringResources.getString(AppContext.get(), R.string.key_summary_notification_icon) }
        val keySummaryField1: String by lazy { StringResources.getString(AppContext.get(), R.string.key_summary_notification_field_1) }
        val keySummaryField2: String by lazy { StringResources.getString(AppContext.get(), R.string.key_summary_notification_field_2) }
        val keySummaryField3: String by lazy { StringResources.getString(AppContext.get(), R.string.key_summary_notification_field_3) }

        /**
         * This is the only default taken from a resource; the enum defaults below are fixed
         * constants.
         */
        val enableSummaryDefault by lazy { AppContext.get().resources.getBoolean(R.bool.default_enable_summary_notification) }
        val summaryActionDefault = NotificationAction.LogSmoke
        val summaryIconDefault = NotificationIcon.Cloud
        val summaryField1Default = SummaryField.Count
        val summaryField2Default = SummaryField.Last
        val summaryField3Default = SummaryField.TimeBetween
    }

    /**
     * Schema version reported to the base class, paired with the key name given by versionKey.
     */
    override val version: Int
        get() = 1

    override val versionKey: String
        get() = "notification_settings_version"

    override val logTag: String
        get() = "NotificationSettings"

    val isSummaryNotificationEnabled: Boolean
        get() = getBoolean(keyEnableSummary, enableSummaryDefault)

    /**
     * The stored value is resolved through getEnumById, with summaryActionDefault passed in as the
     * fallback; the icon and field getters below follow the same pattern.
     */
    val summaryAction: NotificationAction
        get() = getEnumById(keySummaryAction, summaryActionDefault)

    val summaryIcon: NotificationIcon
        get() = getEnumById(keySummaryIcon, summaryIconDefault)

    val summaryField1: SummaryField
        get() = getEnumById(keySummaryField1, summaryField1Default)

    val summaryField2: SummaryField
        get() = getEnumById(keySummaryField2, summaryField2Default)

    val summaryField3: SummaryField
        get() = getEnumById(keySummaryField3, summaryField3Default)

    /**
     * Snapshot of all six values keyed by their preference keys; building it runs every getter
     * once, so it shows storage at the moment of the call.
     */
    override val values: Map<String, Any>
        get() = mapOf(
            keyEnableSummary to this.isSummaryNotificationEnabled,
            keySummaryAction to this.summaryAction,
            keySummaryField1 to this.summaryField1,
            keySummaryField2 to this.summaryField2,
            keySummaryField3 to this.summaryField3,
            keySummaryIcon to this.summaryIcon
        )

    /**
     * The only way to create an instance, since the constructor is private.
     */
    class Factory : SettingsFactory(NotificationSettings::class.java) {
        override fun createSettings(context: Context): Settings = NotificationSettings(context)
    }

    /**
     * [Settings.SettingsLifecycle] implementation providing [LiveData] observables for all values.
     */
    class Lifecycle(owner: LifecycleOwner) : Settings.SettingsLifecycle<NotificationSettings>(
        owner,
        SettingsLookup[AppContext.get(), NotificationSettings::class.java]
    ) {

        /**
         * Each flow starts with the value read when this object is built, and later changes reach
         * it only through onSettingChanged. Assigning a value equal to the current one emits
         * nothing, because a StateFlow drops equal values.
         */
        val enableSummary = MutableStateFlow(settings.isSummaryNotificationEnabled)
        val enableSummaryLiveData: LiveData<Boolean> = enableSummary.asLiveData()

        val summaryAction = MutableStateFlow(settings.summaryAction)
        val summaryActionLiveData: LiveData<NotificationAction> = summaryAction.asLiveData()

        val summaryField1 = MutableStateFlow(settings.summaryField1)
        val summaryField1LiveData: LiveData<SummaryField> = summaryField1.asLiveData()

        val summaryField2 = MutableStateFlow(settings.summaryField2)
        val summaryField2LiveData: LiveData<SummaryField> = summaryField2.asLiveData()

        val summaryField3 = MutableStateFlow(settings.summaryField3)
        val summaryField3LiveData: LiveData<SummaryField> = summaryField3.asLiveData()

        val summaryIcon = MutableStateFlow(settings.summaryIcon)
        val summaryIconLiveData: LiveData<NotificationIcon> = summaryIcon.asLiveData()

        /**
         * A null or unrelated key matches no branch, so no flow changes. For example, a change
         * under keySummaryField2 re-reads only summaryField2, and summaryField2LiveData then
         * follows that flow.
         */
        override fun onSettingChanged(settings: NotificationSettings, key: String?) {

            when (key) {

                keyEnableSummary -> enableSummary.value = settings.isSummaryNotificationEnabled
                keySummaryAction -> summaryAction.value = settings.summaryAction
                keySummaryIcon -> summaryIcon.value = settings.summaryIcon
                keySummaryField1 -> summaryField1.value = settings.summaryField1
                keySummaryField2 -> summaryField2.value = settings.summaryField2
                keySummaryField3 -> summaryField3.value = settings.summaryField3
            }
        }
    }
}
