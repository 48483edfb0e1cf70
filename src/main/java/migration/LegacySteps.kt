package migration

import app.data.ClearFeelingsCoroutine
import app.data.ClearGoalsCoroutine
import app.data.ClearSmokesCoroutine
import app.data.HasFeelingsCoroutine
import app.data.HasGoalsCoroutine
import app.data.HasSmokesCoroutine
import app.data.LoadFeelingsCoroutine
import app.data.LoadGoalsCoroutine
import app.data.LoadSmokesCoroutine
import app.data.SmokingLogDatabase
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import com.dalrimex.smokinglog.database.entities.GoalEntity
import com.dalrimex.smokinglog.database.entities.SmokeEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs one of the app's suspend blocks (a suspend lambda class with a [CoroutineScope] receiver)
 * in the calling coroutine's context and returns its result.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> runBlock(block: Any): T = coroutineScope(block as suspend CoroutineScope.() -> T)

/** Backs up SmokingLog.db (see [DatabaseBackupContinuation]); false when the copy failed. */
suspend fun DatabaseMigrationViewModel.preExport(): Boolean = runBlock(DatabaseBackupContinuation(this, null))

/** Whether the legacy Feelings table holds any row. */
suspend fun SmokingLogDatabase.hasFeelings(): Boolean = runBlock(HasFeelingsCoroutine(this, null))

/** All legacy feelings, as entities with their ids shifted up by one. */
suspend fun SmokingLogDatabase.loadFeelings(): List<FeelingEntity> = runBlock(LoadFeelingsCoroutine(this, null))

/** Deletes every legacy feeling. */
suspend fun SmokingLogDatabase.clearFeelings(): Unit = runBlock(ClearFeelingsCoroutine(this, null))

/** Whether the legacy Goals table holds any row. */
suspend fun SmokingLogDatabase.hasGoals(): Boolean = runBlock(HasGoalsCoroutine(this, null))

/** The legacy goals with a set Effective date, oldest first. */
suspend fun SmokingLogDatabase.loadGoals(): List<GoalEntity> = runBlock(LoadGoalsCoroutine(this, null))

/** Deletes every legacy goal. */
suspend fun SmokingLogDatabase.clearGoals(): Unit = runBlock(ClearGoalsCoroutine(this, null))

/** Whether the legacy Smokes table holds any row. */
suspend fun SmokingLogDatabase.hasSmokes(): Boolean = runBlock(HasSmokesCoroutine(this, null))

/** All legacy smokes, newest first; [offsetMinutes] is the day-start offset used for their dates. */
suspend fun SmokingLogDatabase.loadSmokes(offsetMinutes: Int): List<SmokeEntity> =
    runBlock(LoadSmokesCoroutine(this, offsetMinutes, null))

/** Deletes every legacy smoke. */
suspend fun SmokingLogDatabase.clearSmokes(): Unit = runBlock(ClearSmokesCoroutine(this, null))
