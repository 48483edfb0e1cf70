package com.dalrimex.smokinglog.database;

import app.bridge2.FeelingDao;
import app.bridge2.GoalDao;
import app.bridge2.MultiBuilder;
import app.bridge2.TableVersionRepository;
import app.bridge2.TaggedWrapper;

import dispatch.TaskDispatcher;

import dispatchers.AppDispatchers;

import meta.Version;

import migrations.SchemaMigration;

import persistence.PreferenceStore;

import runtime.KotlinHelpers;

import scope.CoroutineScopeHolder;

import threading.ScopeHandle;

/**
 * Base for the concrete database, which supplies the DAO accessors. Each instance owns its own
 * scope, built from a fresh job on the IO dispatcher.
 */
public abstract class Database extends PreferenceStore implements CoroutineScopeHolder {
    /**
     * No hand-written migrations are listed.
     */
    public static final SchemaMigration[] MIGRATIONS = new SchemaMigration[0];
    public static final Version VERSION_INFO = new Version(17, 0);
    /**
     * Volatile, so a value written on one thread is visible to readers on other threads.
     */
    public static volatile Database instance;
    public final ScopeHandle scope;

    public Database() {
        TaskDispatcher ioDispatcher = AppDispatchers.IO;
        this.scope = KotlinHelpers.createScope(KotlinHelpers.combine(KotlinHelpers.newJob(), ioDispatcher));
    }

    public abstract FeelingDao feelingDao();

    public abstract GoalDao goalDao();

    @Override // scope.CoroutineScopeHolder
    public final String getLogTag() {
        return "Database";
    }

    public abstract TaggedWrapper smokeDao();

    public abstract TableVersionRepository smokeDetailsDao();

    public abstract MultiBuilder summaryDao();
}
