package app.summary

import android.os.CancellationSignal

import com.dalrimex.smokinglog.database.entities.FeelingEntity

import dao.FeelingDaoImpl
import app.bridge2.FeelingQueryCallable

import e2.k0_2

import ef.l_2

import util.consume

class SearchFeelingsAction(
    private val repository: FeelingRepository,
    private val searchText: String?,
    private val deleted: Boolean?
) {

    suspend fun execute(): List<FeelingEntity> {
        repository.consume()
        val feelingDao = repository.database.feelingDao() as FeelingDaoImpl
        // Each filter uses its value twice, so there are four placeholders; a null value makes "?
        // is null" true, and that filter then matches every row.
        val query = k0_2.c(
            4,
            "select * from `feelings` where (? is null or `string` like '%' || ? || '%') and (? is null or `deleted` = ?) order by `string` asc"
        )
        if (searchText == null) {
            query.F(1)
        } else {
            // Text "ab" becomes the pattern '%ab%', matching any string that contains "ab".
            query.t(1, searchText)
        }
        if (searchText == null) {
            query.F(2)
        } else {
            query.t(2, searchText)
        }
        // Booleans are stored as 0/1
        val firstDeletedFlag = deleted?.let { if (it) 1 else 0 }
        if (firstDeletedFlag == null) {
            query.F(3)
        } else {
            query.T(3, firstDeletedFlag.toLong())
        }
        // This is bound again for placeholder 4, and both deleted placeholders must hold the same
        // value.
        val secondDeletedFlag = deleted?.let { if (it) 1 else 0 }
        if (secondDeletedFlag == null) {
            query.F(4)
        } else {
            query.T(4, secondDeletedFlag.toLong())
        }
        val cancellationSignal = CancellationSignal()
        val callable = FeelingQueryCallable(feelingDao, query, 2)
        return l_2.f(feelingDao.database, cancellationSignal, callable) as List<FeelingEntity>
    }
}
