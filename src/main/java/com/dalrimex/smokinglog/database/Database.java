/*
 * Declares the app's Room database as an abstract class that lists the DAOs for Room to implement,
 * plus a process-wide singleton opened through its Companion. Opening goes through
 * Room.databaseBuilder with the application context, no hand-written migrations and an onOpen
 * callback. That callback launches two coroutines on the database's own IO scope, one for feelings
 * and one for goals, and passes each the table-version DAO. The scope is created per instance in
 * the constructor, so this work runs off the calling thread.
 */
package com.dalrimex.smokinglog.database;

import app.bridge2.FeelingDao;
import app.bridge2.GoalDao;
import app.bridge2.MultiBuilder;
import app.bridge2.TableVersionRepository;
import app.bridge2.TaggedWrapper;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

import meta.Version;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

import logging.LogTagged;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class Database extends RoomDatabase implements LogTagged {
    /**
     * Empty, so the builder gets no hand-written migrations.
     */
    public static final Migration[] MIGRATIONS = new Migration[0];
    public static final Version VERSION_INFO = new Version(17, 0);
    /**
     * Volatile, so the unlocked read in getInstance sees a fully built database once another
     * thread has published it.
     */
    public static volatile Database instance;
    /**
     * Owns the coroutines launched from onOpen; because the Job has no parent, they are not
     * cancelled along with any caller's scope.
     */
    public final CoroutineScope scope;

    public Database() {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        this.scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(ioDispatcher));
    }

    public abstract FeelingDao feelingDao();

    public abstract GoalDao goalDao();

    @Override // logging.LogTagged
    public final String getLogTag() {
        return "Database";
    }

    public abstract MultiBuilder smokeDao();

    public abstract TableVersionRepository smokeDetailsDao();

    public abstract TaggedWrapper summaryDao();

    public static final Companion Companion = new Companion();

    /**
     * Hands out the one database of the process.
     */
    public static final class Companion {
        /**
         * File name of the database in the app's database directory.
         */
        public static final String NAME = "smokinglog_database";

        private Companion() {
        }

        /**
         * Opens the database on first use and returns the same instance afterwards. Each time it
         * is opened, the default feelings and goals are inserted if their table version is still
         * below 1.
         */
        public final Database getInstance(Context context) {
            // Fast path: after the first open, the instance is returned without locking.
            Database database = instance;
            if (database != null) {
                return database;
            }
            // Locks the Companion and checks again, so two threads arriving at the same time build
            // only one database.
            synchronized (this) {
                if (instance == null) {
                    // The application context is passed so that the singleton does not keep an
                    // activity alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(), Database.class, NAME)
                            .addMigrations(MIGRATIONS)
                            .addCallback(new RoomDatabase.Callback() {
                                @Override
                                public void onOpen(SupportSQLiteDatabase db) {
                                    // Reads the static instance rather than db, because the DAOs
                                    // live on the Database object.
                                    Database opened = instance;
                                    BuildersKt.launch(opened.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            (scope, continuation) -> opened.feelingDao().ensureFeelingsVersion(opened.smokeDetailsDao(), continuation));
                                    // The two coroutines run independently, in no fixed order
                                    // relative to each other.
                                    BuildersKt.launch(opened.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            (scope, continuation) -> opened.goalDao().ensureGoalsVersion(opened.smokeDetailsDao(), continuation));
                                }
                            })
                            .build();
                }
                return instance;
            }
        }
    }
}
