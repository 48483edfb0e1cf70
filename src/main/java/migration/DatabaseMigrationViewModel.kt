package migration

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import com.dalrimex.smokinglog.ui.launcher.LauncherResult
import logging.LogTagged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.prefs.ServiceLocator
import app.summary.FeelingRepository
import app.summary.GoalRepository
import app.summary.SmokeRepository
import app.summary.SmokeStore
import repositories.goalListLoader
import repositories.loadFeelingListAction
import repositories.loadSmokeListAction
import app.config.DateAndTimeSettings
import app.data.SmokingLogDatabase
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class DatabaseMigrationViewModel(application: Application) : AndroidViewModel(application),
    LogTagged {
    override val logTag = "DatabaseMigrationViewModel"

    val started = AtomicBoolean()

    /**
     * The current result of the migration.
     */
    val resultFlow = MutableStateFlow(LauncherResult.Pending)

    /**
     * The result of the migration as live data.
     */
    val result = resultFlow.asLiveData()

    /**
     * The application scope's context on the IO dispatcher.
     */
    val scope: CoroutineContext =
        com.dalrimex.smokinglog.Application.applicationScope.coroutineContext + Dispatchers.IO

    /**
     * Moves the entries of [database] into [repository].
     *
     * @param database The custom [SmokingLogDatabase] instance.
     * @param repository The custom [FeelingRepository] instance.
     *
     * @return `true` if the migration executed successfully, `false` otherwise.
     */
    suspend fun migrateRecords(
        database: SmokingLogDatabase,
        repository: FeelingRepository
    ): Boolean {
        // An empty legacy table counts as success and never touches the repository.
        val hasRecords = withContext(database.ioDispatcher) { database.hasFeelings() }
        if (hasRecords) {
            val records = withContext(database.ioDispatcher) { database.loadFeelings() }
            val migratedRecords = withContext(repository.scope) {
                repository.loadFeelingListAction(records)
            }

            return when {
                // Legacy rows are cleared only when every loaded row was migrated. On a count
                // mismatch they are kept and false is returned.
                records.size == migratedRecords.size -> {
                    withContext(database.scope) { database.clearFeelings() }

                    true
                }
                else -> false
            }
        }

        return true
    }

    /**
     * Moves the entries of [database] into [repository].
     *
     * @param database The custom [SmokingLogDatabase] instance.
     * @param repository The custom [GoalRepository] instance.
     *
     * @return `true` if the migration executed successfully, `false` otherwise.
     */
    suspend fun migrateLogs(
        database: SmokingLogDatabase,
        repository: GoalRepository
    ): Boolean {
        val hasLogs = withContext(database.ioDispatcher) { database.hasGoals() }
        if (hasLogs) {
            val logs = withContext(database.ioDispatcher) { database.loadGoals() }
            val migratedLogs = withContext(repository.scope) { repository.goalListLoader(logs) }

            // Goals are cleared only when the migrated count matches the loaded count. Otherwise
            // the legacy goals stay and the result is false.
            if(logs.size == migratedLogs.size) {
                withContext(database.scope) { database.clearGoals() }

                return true
            }

            return false
        }

        return true
    }

    /**
     * Moves the entries of [database] into [repository].
     *
     * @param database The custom [SmokingLogDatabase] instance.
     * @param repository The custom [SmokeStore] instance.
     *
     * @return `true` if the migration executed successfully, `false` otherwise.
     */
    suspend fun migrateSessions(
        database: SmokingLogDatabase,
        repository: SmokeStore
    ): Boolean {
        val hasSessions = withContext(database.ioDispatcher) { database.hasSmokes() }
        if(hasSessions) {
            // The offset, in minutes, is passed to loadSmokes for converting legacy session times.
            val timeZoneOffset =
                ServiceLocator.get(this, DateAndTimeSettings::class.java).offsetMinutes
            val sessions = withContext(database.ioDispatcher) {
                database.loadSmokes(timeZoneOffset)
            }
            // This requires a SmokeRepository. Any other SmokeStore throws ClassCastException.
            val smokeRepository = repository as SmokeRepository
            val migratedSessions = withContext(smokeRepository.scope) {
                smokeRepository.loadSmokeListAction(sessions)
            }

            return when {
                // Sessions are cleared only after all of them are migrated. A partial migration
                // keeps the legacy rows and returns false.
                sessions.size == migratedSessions.size -> {
                    withContext(database.scope) { database.clearSmokes() }

                    true
                }
                else -> false
            }
        }

        return true
    }
}
