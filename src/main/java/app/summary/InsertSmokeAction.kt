/*
 * Turns a Smoke into a SmokeEntity and runs SmokeInsertTask with mode 0 inside a Room transaction
 * on the smoke DAO's database, returning the task's result as a Long.
 */
package app.summary

import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.entities.SmokeEntity

import app.bridge2.SmokeInsertTask

import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import util.consume

import kotlinx.coroutines.CoroutineScope

class InsertSmokeAction(
    private val repository: SmokeRepository,
    private val smoke: Smoke
) : suspend (CoroutineScope) -> Long {

    override suspend fun invoke(scope: CoroutineScope): Long {

        repository.consume()

        // A SmokeEntity argument is used as is, and any other Smoke is passed to the SmokeEntity
        // constructor.
        val smokeEntity = smoke as? SmokeEntity ?: SmokeEntity(smoke)

        val smokeDao = repository.database.smokeDao()
        return CoroutinesRoom.execute(smokeDao.primary as RoomDatabase, true, SmokeInsertTask(smokeDao, smokeEntity, 0)) as Long
    }
}
