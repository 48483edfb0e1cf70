/*
 * Adds FirebaseAnalyticsInitializer as a startup prerequisite to the inherited Crashlytics setup,
 * so androidx.startup runs analytics setup first.
 */
package com.dalrimex.smokinglog.startup;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

import java.util.List;

public final class CrashlyticsInitializer extends com.dalrimex.analytics.CrashlyticsInitializer {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		return CollectionsKt.listOf(FirebaseAnalyticsInitializer.class);
	}
}
