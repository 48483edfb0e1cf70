package app.summary

import com.dalrimex.smokinglog.database.Smoke
import com.dalrimex.smokinglog.database.entities.SmokeEntity

import dao.SmokeWriteCallable

import e2.d0_2

import ef.l_2

import util.consume

class InsertSmokeAction(
    private val repository: SmokeRepository,
    private val smoke: Smoke
) {

    suspend fun execute(): Long {

        repository.consume()

        // An existing SmokeEntity is passed through as is; any other Smoke is wrapped in a new
        // entity.
        val smokeEntity = smoke as? SmokeEntity ?: SmokeEntity(smoke)

        val smokeDao = repository.database.smokeDao()
        return l_2.g(smokeDao.database as d0_2, SmokeWriteCallable(smokeDao, smokeEntity, 0)) as Long
    }
}
