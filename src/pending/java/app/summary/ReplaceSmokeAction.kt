package app.summary

import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.entities.SmokeEntity

import dao.SmokeWriteCallable

import e2.d0_2

import ef.l_2

import util.consume

class ReplaceSmokeAction(
    private val repository: SmokeRepository,
    private val smoke: Smoke
) {

    suspend fun execute(): Long {

        repository.consume()

        val smokeEntity = smoke as? SmokeEntity ?: SmokeEntity(smoke)

        val smokeDao = repository.database.smokeDao()
        // This differs from InsertSmokeAction only in callable mode 1; a result that is not Long
        // makes the cast throw.
        return l_2.g(smokeDao.database as d0_2, SmokeWriteCallable(smokeDao, smokeEntity, 1)) as Long
    }
}
