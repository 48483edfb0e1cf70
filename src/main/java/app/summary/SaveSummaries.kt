package app.summary

import dao.DaoWriteCallable
import androidx.room.CoroutinesRoom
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
        CoroutinesRoom.execute(smokeDao.database, true, DaoWriteCallable(smokeDao, 4, smokeIds))
    }
}
