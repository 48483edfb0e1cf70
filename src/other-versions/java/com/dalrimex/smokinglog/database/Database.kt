/*
 * Room database over feeling, goal, smoke and table-version tables plus two read-only views,
 * handing out one DAO per data kind. Callers obtain the single process-wide instance through
 * getInstance, which builds it on first use and reuses it afterwards. The shared scope gives
 * callers one place to launch database work on the IO dispatcher.
 */
package com.dalrimex.SmokingLog.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.dalrimex.SmokingLog.database.entities.FeelingEntity
import com.dalrimex.SmokingLog.database.entities.GoalEntity
import com.dalrimex.SmokingLog.database.entities.SmokeDetailsEntity
import com.dalrimex.SmokingLog.database.entities.SmokeEntity
import com.dalrimex.SmokingLog.database.entities.SummaryEntity
import com.dalrimex.SmokingLog.database.entities.TableVersionEntity
import dao.FeelingDao
import dao.GoalDao
import dao.SmokeDao
import dao.SmokeDetailsDao
import dao.SummaryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.LogTagged

@androidx.room.Database(
    entities = [FeelingEntity::class, GoalEntity::class, SmokeEntity::class, TableVersionEntity::class],
    views = [SmokeDetailsEntity::class, SummaryEntity::class],
    version = 17
)
/**
 * Room generates the concrete subclass at build time, including the DAO method bodies.
 */
abstract class Database : RoomDatabase(), LogTagged {
    abstract fun smokeDao(): SmokeDao

    abstract fun feelingDao(): FeelingDao

    abstract fun goalDao(): GoalDao

    abstract fun summaryDao(): SummaryDao

    abstract fun smokeDetailsDao(): SmokeDetailsDao

    /**
     * Coroutine scope running on the IO dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun getLogTag(): String = "Database"

    companion object {
        /**
         * Database migrations for transitioning from earlier versions to later versions.
         */
        private val migrations: Array<Migration> = arrayOf()

        /**
         * Internal singleton instance of Database
         */
        @Volatile
        private var instance: Database? = null

        /**
         * Get the global singleton instance of Database.
         */
        fun getInstance(context: Context): Database {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside the lock stops two racing threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: run {
                    // Create database with necessary builder steps.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        Database::class.java,
                        "com.dalrimex.SmokingLog.db"
                    ).apply {
                        addCallback(DatabaseCallback())
                        // The spread operator passes the array's elements as separate varargs.
                        addMigrations(*migrations)
                    }.build()

                    // Reads back the value assigned just above while still inside the lock.
                    instance!!
                }
            }
        }
    }
}
