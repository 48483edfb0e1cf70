/*
 * Follows the same steps as InsertSmokeAction, but SmokeInsertTask gets mode 1; the smoke becomes
 * a SmokeEntity and the Long result comes back from the task.
 */
package app.summary

import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.entities.SmokeEntity

import app.bridge2.SmokeInsertTask

import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import util.consume

import kotlinx.coroutines.CoroutineScope

class ReplaceSmokeAction(
    private val repository: SmokeRepository,
    private val smoke: Smoke
) : suspend (CoroutineScope) -> Long {

    override suspend fun invoke(scope: CoroutineScope): Long {

        repository.consume()

        val smokeEntity = smoke as? SmokeEntity ?: SmokeEntity(smoke)

        val smokeDao = repository.database.smokeDao()
        // The true argument makes Room run the task in a transaction, so a task that throws leaves
        // no partial write.
        return CoroutinesRoom.execute(smokeDao.primary as RoomDatabase, true, SmokeInsertTask(smokeDao, smokeEntity, 1)) as Long
    }
}
