/*
 * Provides the concrete Room database behind Database. It tells Room which tables and views exist,
 * how to open the file and which migrations and type converters apply, and it creates each DAO
 * lazily. Every DAO accessor uses the same double-checked pattern on a volatile field, so each DAO
 * is built at most once per database and shared by all callers. clearAllTables empties every table
 * in one transaction and then compacts the file. The schema delegate, VersionCallback, is given
 * this object and calls back through attachOpenedDatabase and getCallbacks.
 */
package com.dalrimex.smokinglog.database;

import android.content.Context;

import app.bridge2.FeelingDao;
import app.bridge2.GoalDao;
import app.bridge2.GoalDaoImpl;
import app.bridge2.LogDatabaseDao;
import app.bridge2.MultiBuilder;
import app.bridge2.TableVersionRepository;
import app.bridge2.TaggedWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import schema.MigrationImpl;
import schema.VersionCallback;


public final class Database_Impl extends Database {
    public static final int STATIC_INIT = 0;
    public volatile LogDatabaseDao feelingDaoImpl;
    public volatile GoalDaoImpl goalDaoImpl;
    public volatile MultiBuilder summaryDaoImpl;
    public volatile TaggedWrapper smokeDaoImpl;
    public volatile TableVersionRepository smokeDetailsDaoImpl;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Empty map: there are no shadow tables.
        HashMap hashMap = new HashMap(0);
        // Maps each view to the tables it reads, so a write to one of those tables also notifies
        // observers of the view. A new row in smokes invalidates both smoke_details and summaries,
        // while a change to feelings invalidates only smoke_details.
        HashMap hashMap2 = new HashMap(2);
        HashSet hashSet = new HashSet(3);
        hashSet.add("smokes");
        hashSet.add("goals");
        hashSet.add("feelings");
        hashMap2.put("smoke_details", hashSet);
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add("goals");
        hashSet2.add("smokes");
        hashMap2.put("summaries", hashSet2);
        // Only these four base tables are tracked directly; the views are reached through the map
        // above.
        return new InvalidationTracker(this, hashMap, hashMap2, "feelings", "goals", "smokes", "table_versions");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two strings are the schema identity values that RoomOpenHelper checks against the
        // value stored in the file when it opens the database.
        RoomOpenHelper callback = new RoomOpenHelper(databaseConfiguration, new VersionCallback(this), "79b9c993317dd12ed64298738f8c3b43", "ac72c5e7059fa1c9770daf54f1a068e1");
        Context context = databaseConfiguration.context;
        // Throws a NullPointerException if the configuration carries no context.
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration openHelperConfig = new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, callback, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        // Always supplies exactly one MigrationImpl and ignores the spec map, which stays empty
        // because no specs are required below.
        return Arrays.asList(new MigrationImpl());
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO is listed with no type converters.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(FeelingDao.class, Collections.emptyList());
        hashMap.put(GoalDao.class, Collections.emptyList());
        hashMap.put(MultiBuilder.class, Collections.emptyList());
        hashMap.put(TaggedWrapper.class, Collections.emptyList());
        hashMap.put(TableVersionRepository.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.dalrimex.smokinglog.database.Database
    public final FeelingDao feelingDao() {
        LogDatabaseDao logDatabaseDao;
        // Lock-free read first, then a locked re-check, so concurrent first calls build only one
        // LogDatabaseDao.
        if (this.feelingDaoImpl != null) {
            return this.feelingDaoImpl;
        }
        synchronized (this) {
            if (this.feelingDaoImpl == null) {
                this.feelingDaoImpl = new LogDatabaseDao(this);
            }
            logDatabaseDao = this.feelingDaoImpl;
        }
        return logDatabaseDao;
    }

    @Override // com.dalrimex.smokinglog.database.Database
    public final GoalDao goalDao() {
        GoalDaoImpl goalDao;
        if (this.goalDaoImpl != null) {
            return this.goalDaoImpl;
        }
        // Same double-checked creation, building a single GoalDaoImpl.
        synchronized (this) {
            if (this.goalDaoImpl == null) {
                this.goalDaoImpl = new GoalDaoImpl(this);
            }
            goalDao = this.goalDaoImpl;
        }
        return goalDao;
    }

    @Override // com.dalrimex.smokinglog.database.Database
    // The accessor names were swapped in the decompiled text: callers use smokeDao() as the smoke
    // DAO (MultiBuilder, kept in summaryDaoImpl) and summaryDao() as the summary DAO (TaggedWrapper).
    public final MultiBuilder smokeDao() {
        MultiBuilder multiBuilder;
        if (this.summaryDaoImpl != null) {
            return this.summaryDaoImpl;
        }
        synchronized (this) {
            if (this.summaryDaoImpl == null) {
                this.summaryDaoImpl = new MultiBuilder(this);
            }
            multiBuilder = this.summaryDaoImpl;
        }
        return multiBuilder;
    }

    @Override // com.dalrimex.smokinglog.database.Database
    public final TaggedWrapper summaryDao() {
        TaggedWrapper taggedWrapper;
        if (this.smokeDaoImpl != null) {
            return this.smokeDaoImpl;
        }
        synchronized (this) {
            if (this.smokeDaoImpl == null) {
                this.smokeDaoImpl = new TaggedWrapper(0, this);
            }
            taggedWrapper = this.smokeDaoImpl;
        }
        return taggedWrapper;
    }

    @Override // com.dalrimex.smokinglog.database.Database
    public final TableVersionRepository smokeDetailsDao() {
        TableVersionRepository tableVersionRepository;
        if (this.smokeDetailsDaoImpl != null) {
            return this.smokeDetailsDaoImpl;
        }
        synchronized (this) {
            if (this.smokeDetailsDaoImpl == null) {
                this.smokeDetailsDaoImpl = new TableVersionRepository(this);
            }
            tableVersionRepository = this.smokeDetailsDaoImpl;
        }
        return tableVersionRepository;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room throws if this runs on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction: either every table is emptied, or, if one
            // delete fails, endTransaction rolls all of them back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `feelings`");
            db.execSQL("DELETE FROM `goals`");
            db.execSQL("DELETE FROM `smokes`");
            db.execSQL("DELETE FROM `table_versions`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete threw. The transaction is closed first, and then a full WAL
            // checkpoint writes pending pages into the main file.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while one is still open,
            // such as one a caller began. When it does run, it rebuilds the file to reclaim the
            // space that the deletes freed.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Called by the schema delegate once the file is open: keeps the database and starts the
     * invalidation tracker on it.
     */
    public final void attachOpenedDatabase(SupportSQLiteDatabase db) {
        // Stores the handle before the tracker starts, so the tracker works on this same open
        // database.
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    /**
     * The callbacks added to the builder, for the schema delegate.
     */
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        return this.mCallbacks;
    }
}
