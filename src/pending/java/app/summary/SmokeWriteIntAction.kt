package app.summary

import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.entities.SmokeEntity

import dao.SmokeWriteCallable

import e2.d0_2

import ef.l_2

import util.consume

class SmokeWriteIntAction(
    private val repository: SmokeRepository,
    private val smoke: Smoke
) {

    suspend fun execute(): Int {

        repository.consume()

        val smokeEntity = smoke as? SmokeEntity ?: SmokeEntity(smoke)

        val smokeDao = repository.database.smokeDao()
        // This uses mode 2 of SmokeWriteCallable; unlike the insert and replace actions, the
        // result is cast to Int, not Long.
        return l_2.g(smokeDao.database as d0_2, SmokeWriteCallable(smokeDao, smokeEntity, 2)) as Int
    }
}
