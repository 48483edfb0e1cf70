package com.dalrimex.smokinglog.startup;

import android.content.Context;

import collections.DataSetList;

import com.dalrimex.smokinglog.database.Database;

import initializer.Initializer;

import java.util.List;

public final class DatabaseInitializer implements Initializer<Database> {

	@Override
	public List<Class<? extends Initializer<?>>> dependencies() {
		// With no dependencies, the database can be created before any other initializer.
		return DataSetList.EMPTY;
	}

	@Override
	public Database create(final Context context) {
		// Initialize the database
		return Database.Companion.getInstance(context);
	}
}
