/*
 * Supplies the inherited analytics setup with its on/off switch, read from ApplicationSettings.
 */
package com.dalrimex.smokinglog.startup;

import android.content.Context;

import app.config.ApplicationSettings;

import app.prefs.ServiceLocator;

public final class FirebaseAnalyticsInitializer extends com.dalrimex.analytics.FirebaseAnalyticsInitializer {

	@Override
	public boolean isAnalyticsEnabled(final Context context) {
		ApplicationSettings settings = ServiceLocator.get(context, ApplicationSettings.class);
		// Defaults to true, so analytics stay on until false is stored under
		// send_usage_statistics.
		return settings.getBoolean("send_usage_statistics", true);
	}
}
