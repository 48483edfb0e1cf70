/*
 * Forces the application's generated dependency component to be created during startup, after
 * LoggingInitializer has run. It reaches the component through the application context and returns
 * Unit, so initializers that list this one as a dependency can rely on the graph already existing.
 */
package com.dalrimex.smokinglog.startup;

import android.content.Context;

import app.di.ApplicationComponent;

import kotlin.Unit;

import generated.GeneratedComponentManager;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

import java.util.List;

public final class DependencyGraphInitializer implements Initializer<Unit> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		return CollectionsKt.listOf(LoggingInitializer.class);
	}

	@Override
	public Unit create(final Context context) {
		Context applicationContext = context.getApplicationContext();

		// A null application context ends startup here with IllegalStateException instead of
		// failing inside the cast below.
		if (applicationContext == null) {
			throw new IllegalStateException();
		}

		// Resolving the entry point builds the dependency graph
		ApplicationComponent entryPoint = (ApplicationComponent) ((GeneratedComponentManager) applicationContext.getApplicationContext()).generatedComponent();
		return Unit.INSTANCE;
	}
}
