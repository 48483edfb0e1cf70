/*
 * Wraps one flag-and-id update on the feeling DAO as a suspend function object; it runs
 * FlagUpdateCallable through Room inside a transaction and discards its result.
 */
package app.summary

import androidx.room.CoroutinesRoom
import app.bridge2.FlagUpdateCallable
import app.bridge2.LogDatabaseDao
import kotlinx.coroutines.CoroutineScope
import util.consume

class CigaretteRecordsRefresher(
    private val repository: FeelingRepository,
    private val id: Int,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.consume()
        // The cast requires feelingDao() to return a LogDatabaseDao; any other implementation
        // throws ClassCastException.
        val dao = repository.database.feelingDao() as LogDatabaseDao
        CoroutinesRoom.execute(dao.database, true, FlagUpdateCallable(dao, flag, id))
    }
}
