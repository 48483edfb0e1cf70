package app.summary

import android.os.CancellationSignal

import com.dalrimex.smokinglog.database.entities.FeelingEntity

import dao.FeelingDaoImpl
import app.bridge2.FeelingQueryCallable

import e2.k0_2

import ef.l_2

import util.consume

class LoadFeelingById(
    private val repository: FeelingRepository,
    private val feelingId: Int
) {

    suspend fun execute(): FeelingEntity? {
        repository.consume()
        val feelingDao = repository.database.feelingDao() as FeelingDaoImpl
        // There is one placeholder, bound below; limit 1 keeps at most one row, and the nullable
        // cast allows null when no row matches.
        val query = k0_2.c(1, "select * from `feelings` where `id` = ? limit 1")
        // The Int id is widened to Long for binding.
        query.T(1, feelingId.toLong())
        val cancellationSignal = CancellationSignal()
        val callable = FeelingQueryCallable(feelingDao, query, 1)
        return l_2.f(feelingDao.database, cancellationSignal, callable) as FeelingEntity?
    }
}
