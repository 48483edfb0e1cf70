package app.summary

import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.entities.SmokeEntity

import app.bridge2.SmokeInsertTask

import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import util.consume

import kotlinx.coroutines.CoroutineScope

class SmokeWriteIntAction(
    private val repository: SmokeRepository,
    private val smoke: Smoke
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {

        repository.consume()

        val smokeEntity = smoke as? SmokeEntity ?: SmokeEntity(smoke)

        val smokeDao = repository.database.smokeDao()
        // This uses mode 2 of SmokeInsertTask; unlike the insert and replace actions, the
        // result is cast to Int, not Long.
        return CoroutinesRoom.execute(smokeDao.primary as RoomDatabase, true, SmokeInsertTask(smokeDao, smokeEntity, 2)) as Int
    }
}
