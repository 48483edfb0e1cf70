package com.dalrimex.SmokingLog.preference

import android.appwidget.AppWidgetManager
import android.os.Bundle
import lookup.SettingsLookup
import widgetsettings.WidgetSettings

/**
 * Specialized [PreferenceFragment] that provides a single object that can easily facilitate interaction with the
 * underlying [WidgetSettings] implementation.
 */
abstract class WidgetPreferenceFragment : PreferenceFragment() {

    /**
     * The id of the widget being configured, read from the fragment arguments in [onCreatePreferences].
     */
    var widgetId = 0
        /**
         * The id is set only by onCreatePreferences.
         */
        private set

    /**
     * Simply provides access to the [WidgetSettings] for this widget.
     */
    val widgetSettings: WidgetSettings by lazy {
        // This is resolved on first access, which has to come after widgetId is set.
        SettingsLookup.getFragmentSettings(this, WidgetSettings::class.java)
    }

    /**
     * Widget settings live in a separate file from the application settings.
     */
    override val sharedPreferencesName: String
        get() = "com.dalrimex.SmokingLog.settings.WidgetSettings"

    override fun logSettingChangedEvent() = false

    abstract override val logTag: String

    /**
     * @return The preference key for summary field 1.
     */
    val KEY_SUMMARY_FIELD_1 by lazy {
        // The key is cached on first read, so reading it before onCreatePreferences fixes it to
        // widget id 0 for the life of the fragment. The other keys below behave the same way.
        WidgetSettings.getIndexedKey("summary_field_1", widgetId)
    }

    /**
     * @return The preference key for summary field 2.
     */
    val KEY_SUMMARY_FIELD_2 by lazy {
        WidgetSettings.getIndexedKey("summary_field_2", widgetId)
    }

    /**
     * @return The preference key for summary field 3.
     */
    val KEY_SUMMARY_FIELD_3 by lazy {
        WidgetSettings.getIndexedKey("summary_field_3", widgetId)
    }

    /**
     * @return The preference key for summary field 4.
     */
    val KEY_SUMMARY_FIELD_4 by lazy {
        WidgetSettings.getIndexedKey("summary_field_4", widgetId)
    }

    /**
     * @return The preference key for changing the click action.
     */
    val KEY_CLICK_ACTION by lazy {
        WidgetSettings.getIndexedKey("click_action", widgetId)
    }

    /**
     * @return The preference key for changing the widget background color.
     */
    val KEY_BACKGROUND_COLOR by lazy  {
        WidgetSettings.getIndexedKey("background_color", widgetId)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Missing arguments throw IllegalArgumentException, and a missing extra falls back to
        // INVALID_APPWIDGET_ID.
        widgetId = requireNotNull(arguments) { "Unable to retrieve widget id" }.run {
            getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        // This throws IllegalStateException rather than configuring an invalid widget.
        check(widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) { "Unable to retrieve widget id" }

        // It must run after widgetId is assigned, so anything super does with the indexed keys
        // uses the real id.
        super.onCreatePreferences(savedInstanceState, rootKey)
    }

    override fun setPreferencesFromResource(preferencesResId: Int, key: String?) {
        // Resource-based screens cannot carry per-widget indexed keys, so every subclass has to
        // build its preferences in code.
        throw UnsupportedOperationException("Create preferences programmatically.")
    }
}
