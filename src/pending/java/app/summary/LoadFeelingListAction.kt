package app.summary

import com.dalrimex.smokinglog.database.entities.FeelingEntity

import dao.FeelingDaoImpl
import dao.FeelingListCallable

import ef.l_2

import util.consume

class LoadFeelingListAction(
    private val repository: FeelingRepository,
    private val feelings: List<FeelingEntity>
) {

    suspend fun execute(): List<FeelingEntity> {
        repository.consume()
        val feelingDao = repository.database.feelingDao() as FeelingDaoImpl
        val callable = FeelingListCallable(feelingDao, feelings, 1)
        // The returned list is cast without checking element types, so a wrong element type fails
        // only when it is read.
        return l_2.g(feelingDao.database, callable) as List<FeelingEntity>
    }
}
