package com.dalrimex.smokinglog.startup;

import android.content.Context;

import common.CoroutineUtils;

import kotlin.Unit;

import coroutines.DataStoreUtils;

import entry.AppEntryPoint;

import kotlin.collections.CollectionsKt;

import androidx.startup.Initializer;

import java.util.List;

public final class DependencyGraphInitializer implements Initializer<Unit> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		// Logging is initialized first, so building the graph happens with logging in place.
		return CollectionsKt.listOf(LoggingInitializer.class);
	}

	@Override
	public Unit create(final Context context) {
		int entryPointId = AppEntryPoint.ID;

		Context applicationContext = context.getApplicationContext();

		// Without an application context the graph cannot be resolved, so startup stops here.
		if (applicationContext == null) {
			throw new IllegalStateException();
		}

		// Resolving the entry point builds the dependency graph
		AppEntryPoint entryPoint = (AppEntryPoint) CoroutineUtils.getEntryPoint(DataStoreUtils.getApplication(applicationContext.getApplicationContext()), AppEntryPoint.class);
		return Unit.INSTANCE;
	}
}
