/*
 * Deletes a single smoke entry as a suspendable function object: each invocation takes the
 * repository's smoke DAO and hands Room a TaskCallable for the stored entry id, which Room runs
 * inside a transaction.
 */
package app.summary

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.bridge2.TaskCallable
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import util.consume

class EntryDeleter(
    private val repository: SmokeRepository,
    private val entryUuid: UUID
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.consume()
        val dao = repository.database.smokeDao()
        // Task 3 deletes the one smoke with this id
        CoroutinesRoom.execute(dao.primary as RoomDatabase, true, TaskCallable(dao, 3, entryUuid))
    }
}
