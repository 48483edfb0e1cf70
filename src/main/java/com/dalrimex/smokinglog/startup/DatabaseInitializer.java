/*
 * Startup step that obtains the Database through Database.Companion.getInstance and returns it as
 * this initializer's result.
 */
package com.dalrimex.smokinglog.startup;

import android.content.Context;

import kotlin.collections.EmptyList;

import com.dalrimex.smokinglog.database.Database;

import androidx.startup.Initializer;

import java.util.List;

public final class DatabaseInitializer implements Initializer<Database> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		// With no prerequisites, androidx.startup may run this before or after any other
		// initializer.
		return EmptyList.INSTANCE;
	}

	@Override
	public Database create(final Context context) {
		// Initialize the database
		return Database.Companion.getInstance(context);
	}
}
