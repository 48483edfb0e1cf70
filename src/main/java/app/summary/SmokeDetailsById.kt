/*
 * Looks up one `smoke_details` row by UUID. It acquires a one-parameter Room query, binds the id
 * as a 16-byte blob or as NULL, and runs it through `CoroutinesRoom`, casting the result to a
 * nullable entity.
 */
package app.summary

import android.os.CancellationSignal
import app.bridge2.SmokeDetailsQuery
import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import java.nio.ByteBuffer
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import util.consume

class SmokeDetailsById(
    private val repository: SmokeRepository,
    private val id: UUID?,
) : suspend (CoroutineScope) -> SmokeDetailsEntity? {
    override suspend fun invoke(scope: CoroutineScope): SmokeDetailsEntity? {
    repository.consume()
    val smokeDetailsDao = repository.database.smokeDao()
    val query = RoomSQLiteQuery.acquire("select * from `smoke_details` where `id` = ?", 1)

    // The id is stored as its 16 bytes, most significant half first
    val idBytes = if (id != null) {
        // ByteBuffer is big-endian by default, so a high half of 0x0102030405060708 fills bytes 0
        // to 7 as 01 through 08.
        val buffer = ByteBuffer.wrap(ByteArray(16))
        buffer.putLong(id.mostSignificantBits)
        buffer.putLong(id.leastSignificantBits)
        buffer.array()
    } else {
        null
    }
    // Under SQL rules, `id = NULL` is never true, so a null id can match no row.
    if (idBytes == null) query.bindNull(1) else query.bindBlob(1, idBytes)

    // Passing false runs the read outside a transaction, and the new `CancellationSignal` lets the
    // query be cancelled.
    return CoroutinesRoom.execute(smokeDetailsDao.primary as RoomDatabase, false, CancellationSignal(), SmokeDetailsQuery(smokeDetailsDao, query, 0))
        as SmokeDetailsEntity?
    }
}
