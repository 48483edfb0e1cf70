/*
 * Migrates a legacy SmokingLogDatabase into three repositories and publishes the outcome on
 * resultFlow. Records, logs and sessions move in that order. The first step that returns false
 * sets Failure and returns, and any Exception is logged and also sets Failure.
 */
package migration

import android.app.Application
import com.dalrimex.smokinglog.ui.launcher.LauncherResult
import kotlinx.coroutines.withContext
import helpers.AndroidHelpers
import app.summary.FeelingRepository
import app.summary.GoalRepository
import app.summary.SmokeRepository
import app.data.SmokingLogDatabase

suspend fun DatabaseMigrationViewModel.databaseMigrationCoroutine(): Unit {
    try {
        // preExport runs in scope, which is the application scope's context on the IO dispatcher.
        // A false result stops the run before the legacy database is opened.
        if (!withContext(scope) { preExport() }) {
            resultFlow.value = LauncherResult.Failure
            return
        }

        val legacyDb = SmokingLogDatabase(getApplication())
        try {
        val migrateRecordsSuccess = migrateRecords(legacyDb, FeelingRepository(getApplication()))
        if (!migrateRecordsSuccess) {
            resultFlow.value = LauncherResult.Failure
            return
        }

        val migrateLogsSuccess = migrateLogs(legacyDb, GoalRepository(getApplication()))
        if (!migrateLogsSuccess) {
            resultFlow.value = LauncherResult.Failure
            return
        }

        val migrateSessionsSuccess = migrateSessions(legacyDb, SmokeRepository(getApplication()))
        if (!migrateSessionsSuccess) {
            resultFlow.value = LauncherResult.Failure
            return
        }

        // Close and delete legacy database
        legacyDb.close()
        // The SmokingLog.db file is deleted only after all three steps succeed, so a failed run
        // leaves that file in place.
        val context = getApplication<Application>()
        if (context.getDatabasePath("SmokingLog.db").exists()) {
            context.deleteDatabase("SmokingLog.db")
        }
        resultFlow.value = LauncherResult.Success
        } finally {
            legacyDb.close()
        }
    } catch (error: Exception) {
        AndroidHelpers.logError(this, error, LazyValues.MIGRATION_FAILED_MESSAGE)
        resultFlow.value = LauncherResult.Failure
    }
}
