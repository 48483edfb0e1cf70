package app.summary

import android.os.CancellationSignal

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity

import dao.SmokeQueryCallable

import e2.d0_2
import e2.k0_2

import ef.l_2

import java.time.LocalDate

import util.consume

class LatestSmokeDetailsLoader(
    private val repository: SmokeRepository,
    private val date: LocalDate?
) {

    suspend fun load(): SmokeDetailsEntity? {

        repository.consume()

        val smokeDao = repository.database.smokeDao()
        val query = k0_2.c(
            2,
            "select * from `smoke_details` where (? is null or `date` = ?) order by `instant` desc limit 1"
        )
        val firstEpochDay = date?.toEpochDay()
        if (firstEpochDay == null) {
            query.F(1)
        } else {
            query.T(1, firstEpochDay)
        }
        val secondEpochDay = date?.toEpochDay()
        if (secondEpochDay == null) {
            query.F(2)
        } else {
            query.T(2, secondEpochDay)
        }
        val cancellationSignal = CancellationSignal()

        return l_2.f(
            smokeDao.database as d0_2,
            cancellationSignal,
            SmokeQueryCallable(smokeDao, query, 1)
        ) as SmokeDetailsEntity?
    }
}
