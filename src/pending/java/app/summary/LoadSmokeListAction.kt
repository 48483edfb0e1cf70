package app.summary

import com.dalrimex.smokinglog.database.Smoke

import dao.DaoWriteCallable

import e2.d0_2

import ef.l_2

import util.consume

class LoadSmokeListAction(
    private val repository: SmokeRepository,
    private val smokes: List<Smoke>
) {

    suspend fun execute(): List<Smoke> {

        repository.consume()

        val smokeDao = repository.database.smokeDao()
        // Mode 5 selects the list operation in DaoWriteCallable; the result is cast unchecked to
        // List<Smoke>.
        return l_2.g(smokeDao.database as d0_2, DaoWriteCallable(smokeDao, 5, smokes)) as List<Smoke>
    }
}
