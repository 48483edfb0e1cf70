package com.dalrimex.smokinglog.startup;

import helpers.ListHelper;

import initializer.Initializer;

import java.util.List;

public final class CrashlyticsInitializer extends com.dalrimex.analytics.CrashlyticsInitializer {

	/**
	 * Startup runs FirebaseAnalyticsInitializer before this one.
	 */
	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		return ListHelper.listOf(FirebaseAnalyticsInitializer.class);
	}
}
