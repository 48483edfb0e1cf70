package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrimex.smokinglog.database.entities.TableVersionEntity;

/**
 * Statements shared by the DAOs, chosen by kind: 1 sets the deleted flag of one feeling
 * (parameter 1 the flag as 1 or 0, parameter 2 the feeling id), 2 deletes one smoke by its id
 * bytes, and 7 inserts or replaces a `table_versions` row. Kinds 1 and 2 are used through
 * acquire() and release(); kind 7 through the insert methods.
 */
public final class TaggedStatement extends EntityInsertionAdapter {
    public final Object owner;
    public final int kind;

    public TaggedStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 1:
                return "update `feelings` set `deleted` = ? where `id` = ?";
            case 2:
                return "delete from `smokes` where `id` = ?";
            default:
                return "INSERT OR REPLACE INTO `table_versions` (`table`,`version`) VALUES (?,?)";
        }
    }

    /**
     * Binds a TableVersionEntity in the column order of createQuery(): table, then version.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TableVersionEntity tableVersionEntity = (TableVersionEntity) entity;
        statement.bindString(1, tableVersionEntity.getTable());
        statement.bindLong(2, tableVersionEntity.getVersion());
    }
}
