/*
 * Turns a FeelingFilter into a Room query over the feelings table and emits its results into the
 * given collector. The search text and the deleted state each fill two placeholders, so a null
 * value switches that condition off. Because the flow comes from CoroutinesRoom.createFlow, Room
 * runs the query again whenever it sees the feelings table change.
 */
package app.feelings

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.bridge2.FeelingQueryCallable
import app.bridge2.LogDatabaseDao
import com.dalrimex.smokinglog.database.entities.FeelingEntity
import com.dalrimex.smokinglog.models.DeletedFilter
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FeelingsQuery(
    private val viewModel: FeelingsViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<List<FeelingEntity>>, filter: FeelingFilter) {
        val label = filter.search
        // All maps to null, so the deleted condition matches every row; Active and Deleted compare
        // the column with 0 and 1.
        val deleted: Boolean? = when (filter.deleted) {
            DeletedFilter.All -> null
            DeletedFilter.Active -> false
            DeletedFilter.Deleted -> true
        }
        val repository = viewModel.repository.value
        val dao = repository.database.feelingDao() as LogDatabaseDao

        // Each optional condition uses its value twice, once in the is-null test and once in the
        // comparison, which is why there are four arguments.
        val query = RoomSQLiteQuery.acquire(
            "select * from `feelings` where (? is null or `string` like '%' || ? || '%') and (? is null or `deleted` = ?) order by `string` asc",
            4
        )
        if (label == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, label)
        }
        if (label == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, label)
        }
        // The boolean is bound as an integer, so the Deleted filter gives true and binds 1.
        val deletedValue: Int? = if (deleted == null) null else if (deleted) 1 else 0
        if (deletedValue == null) {
            query.bindNull(3)
        } else {
            query.bindLong(3, deletedValue.toLong())
        }
        if (deletedValue == null) {
            query.bindNull(4)
        } else {
            query.bindLong(4, deletedValue.toLong())
        }

        collector.emitAll(
            CoroutinesRoom.createFlow(
                dao.database,
                false,
                arrayOf("feelings"),
                FeelingQueryCallable(dao, query, 0) as Callable<List<FeelingEntity>>
            )
        )
    }
}
