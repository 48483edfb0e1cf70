package app.summary

import com.dalrimex.smokinglog.database.entities.FeelingEntity

import dao.DaoWriteCallable
import dao.FeelingDaoImpl

import ef.l_2

import util.consume

class InsertFeelingAction(
    private val repository: FeelingRepository,
    private val feeling: FeelingEntity
) {

    suspend fun execute(): Long {
        repository.consume()
        val feelingDao = repository.database.feelingDao() as FeelingDaoImpl
        // This uses mode 0 of DaoWriteCallable; LoadSmokeListAction uses the same class with mode
        // 5 and a list.
        val callable = DaoWriteCallable(feelingDao, 0, feeling)
        return l_2.g(feelingDao.database, callable) as Long
    }
}
