/*
 * Runs a TaskCallable with mode 5 and the given smokes inside a Room transaction on the smoke
 * DAO's database, after calling consume on the repository, and returns the result cast to a list
 * of Smoke.
 */
package app.summary

import com.dalrimex.smokinglog.database.Smoke

import app.bridge2.TaskCallable

import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import util.consume

import kotlinx.coroutines.CoroutineScope

class LoadSmokeListAction(
    private val repository: SmokeRepository,
    private val smokes: List<Smoke>
) : suspend (CoroutineScope) -> List<Smoke> {

    override suspend fun invoke(scope: CoroutineScope): List<Smoke> {

        repository.consume()

        val smokeDao = repository.database.smokeDao()
        return CoroutinesRoom.execute(smokeDao.primary as RoomDatabase, true, TaskCallable(smokeDao, 5, smokes)) as List<Smoke>
    }
}
