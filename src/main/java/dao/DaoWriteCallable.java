package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.bridge2.GoalDaoImpl;
import app.bridge2.LogDatabaseDao;
import app.bridge2.SmokeDaoImpl;
import app.bridge2.TableVersionRepository;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.database.entities.TableVersionEntity;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One write or read of a DAO, chosen by selector: 0, 1 and 6 insert one feeling, goal or table
 * version; 2 and 5 insert lists of goals or smokes; 3 and 4 delete smokes by id; 7 reads one
 * table version. What payload (the DAO) and context must hold depends on this value.
 */
public final class DaoWriteCallable implements Callable {
    public final int selector;
    public final Object context;
    public final Object payload;

    public DaoWriteCallable(Object payload, int selector, Object context) {
        this.selector = selector;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Serves selector 0 (feeling), 1 (goal) and every other selector, which is 6 from call()
     * (table version). Casting a wrong payload or context throws ClassCastException.
     */
    public final Long insertAndGetId() {
        int selector = this.selector;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 0:
                {
                    LogDatabaseDao dao = (LogDatabaseDao) payload;
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        long id = ((LogDatabaseDao) payload).feelingInsertAdapter.insertAndReturnId((FeelingEntity) context);
                        ((LogDatabaseDao) payload).database.setTransactionSuccessful();
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
            case 1:
                {
                    GoalDaoImpl dao = (GoalDaoImpl) payload;
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        long id = ((GoalDaoImpl) payload).insertionAdapter.insertAndReturnId((GoalEntity) context);
                        ((GoalDaoImpl) payload).database.setTransactionSuccessful();
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
            default:
                {
                    TableVersionRepository repository = (TableVersionRepository) payload;
                    RoomDatabase database = repository.database;
                    database.beginTransaction();
                    try {
                        long id = ((TableVersionRepository) payload).observer.insertAndReturnId((TableVersionEntity) context);
                        ((TableVersionRepository) payload).database.setTransactionSuccessful();
                        return id;
                    } finally {
                        database.endTransaction();
                    }
                }
        }
    }

    /**
     * Selector 3 deletes a single UUID through a shared statement. Every other selector, which is
     * 4 from call(), deletes a whole collection.
     */
    public final Unit deleteByIds() {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 3:
                {
                    SmokeDaoImpl dao = (SmokeDaoImpl) payload;
                    SupportSQLiteStatement statement = dao.deleteStatement.acquire();
                    UUID uuid = (UUID) context;
                    byte[] bytes = null;
                    if (uuid != null) {
                        // Packs the UUID big-endian into 16 bytes, most significant half first.
                        // For example, 00000000-0000-0001-0000-000000000002 becomes seven zero
                        // bytes, 01, seven zero bytes, 02.
                        bytes = ByteBuffer.wrap(new byte[16]).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
                    }
                    if (bytes == null) {
                        // A null UUID is bound with bindNull(1) instead of a blob.
                        statement.bindNull(1);
                    } else {
                        statement.bindBlob(1, bytes);
                    }
                    dao.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((SmokeDaoImpl) payload).database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                        dao.deleteStatement.release(statement);
                    }
                    return unit;
                }
            default:
                {
                    // Emits one placeholder per element. For example, 3 ids give "in (?,?,?)" and
                    // an empty collection gives "in ()".
                    StringBuilder sql = new StringBuilder("delete from `smokes` where id in (");
                    Collection collection = (Collection) context;
                    int size = collection.size();
                    for (int i = 0; i < size; i++) {
                        sql.append("?");
                        if (i < size - 1) {
                            sql.append(",");
                        }
                    }
                    sql.append(")");
                    SmokeDaoImpl dao = (SmokeDaoImpl) payload;
                    SupportSQLiteStatement statement = dao.database.compileStatement(sql.toString());
                    // Bind positions start at 1 and follow the iteration order used to build the
                    // placeholders. The collection must not change between the two loops.
                    int index = 1;
                    for (UUID uuid : (Collection<UUID>) collection) {
                        if (uuid == null) {
                            // A null element still uses its position and advances index, so later
                            // ids keep their slots.
                            statement.bindNull(index);
                        } else {
                            byte[] bytes = ByteBuffer.wrap(new byte[16]).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
                            statement.bindBlob(index, bytes);
                        }
                        index++;
                    }
                    dao.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((SmokeDaoImpl) payload).database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                    }
                    return unit;
                }
        }
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        String table = null;
        Object result = null;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 0:
                return insertAndGetId();
            case 1:
                return insertAndGetId();
            case 2:
                return queryList();
            case 3:
                {
                    deleteByIds();
                    return unit;
                }
            case 4:
                {
                    deleteByIds();
                    return unit;
                }
            case 5:
                return queryList();
            case 6:
                return insertAndGetId();
            default:
                {
                    // Selector 7: the first table_versions row of the query, or null.
                    RoomDatabase database = ((TableVersionRepository) payload).database;
                    RoomSQLiteQuery query = (RoomSQLiteQuery) context;
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        int tableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "table");
                        int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                        // Only the first row is read. When there is no row, null is returned.
                        if (cursor.moveToFirst()) {
                            // A null table column leaves table null in the entity.
                            if (!cursor.isNull(tableIndex)) {
                                table = cursor.getString(tableIndex);
                                result = table;
                            }
                            int version = cursor.getInt(versionIndex);
                            result = new TableVersionEntity(table, version);
                        }
                    } finally {
                        // The cursor is closed before query.release(), on every path, including
                        // exceptions.
                        cursor.close();
                        query.release();
                    }
                    return result;
                }
        }
    }

    /**
     * Selector 2 inserts goals. Every other selector, which is 5 from call(), goes through
     * SmokeDaoImpl.replaceAdapter.
     */
    public final List queryList() {
        int selector = this.selector;
        Object context = this.context;
        Object payload = this.payload;
        switch (selector) {
            case 2:
                {
                    GoalDaoImpl dao = (GoalDaoImpl) payload;
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    List ids;
                    try {
                        ids = ((GoalDaoImpl) payload).insertionAdapter.insertAndReturnIdsList((List) context);
                        ((GoalDaoImpl) payload).database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return ids;
                }
            default:
                {
                    SmokeDaoImpl dao = (SmokeDaoImpl) payload;
                    dao.database.beginTransaction();
                    List ids;
                    try {
                        ids = ((SmokeDaoImpl) payload).replaceAdapter.insertAndReturnIdsList((List) context);
                        ((SmokeDaoImpl) payload).database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                    }
                    return ids;
                }
        }
    }
}
