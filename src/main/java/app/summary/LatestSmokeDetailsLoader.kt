/*
 * Returns the single newest smoke_details row by instant, either across all rows or on one day, or
 * null when nothing matches. SmokeDetailsQuery with mode 1 runs the query through Room outside a
 * transaction, and a CancellationSignal lets the read stop when the coroutine is cancelled.
 */
package app.summary

import android.os.CancellationSignal

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity

import app.bridge2.SmokeDetailsQuery

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import java.time.LocalDate

import util.consume

import kotlinx.coroutines.CoroutineScope

class LatestSmokeDetailsLoader(
    private val repository: SmokeRepository,
    private val date: LocalDate?
) : suspend (CoroutineScope) -> SmokeDetailsEntity? {

    override suspend fun invoke(scope: CoroutineScope): SmokeDetailsEntity? {

        repository.consume()

        val smokeDao = repository.database.smokeDao()
        // Both placeholders get the same value: the first decides whether the day filter applies,
        // and the second is compared with date.
        val query = RoomSQLiteQuery.acquire(
            "select * from `smoke_details` where (? is null or `date` = ?) order by `instant` desc limit 1",
            2
        )
        // A date with epoch day 19000 binds 19000 twice, so only that day's rows qualify; a null
        // date binds null twice and every row qualifies.
        val firstEpochDay = date?.toEpochDay()
        if (firstEpochDay == null) {
            query.bindNull(1)
        } else {
            query.bindLong(1, firstEpochDay)
        }
        val secondEpochDay = date?.toEpochDay()
        if (secondEpochDay == null) {
            query.bindNull(2)
        } else {
            query.bindLong(2, secondEpochDay)
        }
        val cancellationSignal = CancellationSignal()

        return CoroutinesRoom.execute(
            smokeDao.primary as RoomDatabase, false,
            cancellationSignal,
            SmokeDetailsQuery(smokeDao, query, 1)
        ) as SmokeDetailsEntity?
    }
}
