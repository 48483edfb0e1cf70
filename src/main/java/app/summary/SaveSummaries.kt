package app.summary

import app.bridge2.TaskCallable
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import util.consume

class SaveSummaries(
    private val repository: SmokeRepository,
    private val smokeIds: Collection<UUID?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.consume()
        val smokeDao = repository.database.smokeDao()
        // Hands the whole collection over in one call: task 4 deletes the smokes with these ids.
        CoroutinesRoom.execute(smokeDao.primary as RoomDatabase, true, TaskCallable(smokeDao, 4, smokeIds))
    }
}
