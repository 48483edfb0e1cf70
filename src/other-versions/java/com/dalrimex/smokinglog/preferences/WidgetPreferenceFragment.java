package com.dalrimex.SmokingLog.preferences;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import shared.app.base.fragments.BasePreferenceFragment;
import shared.app.base.widgets.WidgetKeys;

/**
 * Provides a base for preference fragments that represent widget settings.
 *
 */
public abstract class WidgetPreferenceFragment extends BasePreferenceFragment {

	/**
	 * Stores the widget id
	 */
	public int _widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	/**
	 * Creates a key for a preference and widget
	 * @param baseKey The base key
	 * @return The formatted key
	 */
	public String getKey(String baseKey) {
		// The widget id is passed along so each widget instance gets its own key for the same base
		// key.
		return WidgetKeys.create(baseKey, this.getWidgetId());
	}

	/**
	 * Retrieves the associated widget id
	 * @return The widget id
	 */
	public int getWidgetId() {
		return this._widgetId;
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		Bundle arguments = this.getArguments();
		// Missing arguments and a missing id fail the same way, before any preferences are built.
		if (arguments == null) {
			throw new IllegalStateException("Unable to retrieve widget id");
		}

		// INVALID_APPWIDGET_ID serves both as the default and as the "absent" marker.
		this._widgetId = arguments.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		if (this._widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			throw new IllegalStateException("Unable to retrieve widget id");
		}

		// Use a separate preferences file for widget settings.
		PreferenceManager preferenceManager = this.getPreferenceManager();
		// Set before calling the base so preferences it creates read and write this file, not the
		// app-wide one.
		preferenceManager.setSharedPreferencesName("com.dalrimex.SmokingLog_widget_preferences.xml");

		super.onCreatePreferences(savedInstanceState, rootKey);
	}

	@Override
	public void setPreferencesFromResource(int preferencesResId, String key) {
		// Resource inflation is blocked; subclasses must build their preferences in code.
		throw new UnsupportedOperationException("Create preferences programatically.");
	}

	@Override
	public boolean logSettingChangedEvent() {
		// Changes to widget settings are never logged as setting events.
		return false;
	}
}
