package app.summary

import android.os.CancellationSignal
import app.bridge2.SmokeDetailsQuery
import helpers.AndroidHelpers
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity
import e2.k0_2
import ef.l_2
import java.nio.ByteBuffer
import java.util.UUID

internal suspend fun SmokeRepository.smokeDetailsById(id: UUID?): SmokeDetailsEntity? {
    AndroidHelpers.loggerFor(this)
    val smokeDetailsDao = database.smokeDetailsDao()
    val query = k0_2.c(1, "select * from `smoke_details` where `id` = ?")

    // The id is stored as its 16 bytes, most significant half first
    val idBytes = if (id != null) {
        // ByteBuffer writes big-endian. Most significant bits of 1 give bytes 0 to 6 as zero and
        // byte 7 as 1.
        val buffer = ByteBuffer.wrap(ByteArray(16))
        buffer.putLong(id.mostSignificantBits)
        buffer.putLong(id.leastSignificantBits)
        buffer.array()
    } else {
        null
    }
    // In SQL, `id = NULL` is never true, so a null id matches no row.
    if (idBytes == null) query.F(1) else query.e0(1, idBytes)

    return l_2.f(smokeDetailsDao.db, CancellationSignal(), SmokeDetailsQuery(smokeDetailsDao, query, 0))
        as SmokeDetailsEntity?
}
