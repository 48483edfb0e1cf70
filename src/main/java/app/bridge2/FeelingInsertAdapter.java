/*
 * Room insertion adapter for the feelings table. kind only changes the conflict rule in
 * createQuery: 0 gives INSERT OR IGNORE and any other value gives INSERT OR REPLACE. Binding is
 * the same for every kind. Room prepares the statement from createQuery and calls bind for each
 * entity, and bind forwards to bindEntity.
 */
package app.bridge2;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.FeelingEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class FeelingInsertAdapter extends EntityInsertionAdapter {
    /**
     * 0 means insert-or-ignore, and any other value means insert-or-replace.
     */
    public final int kind;

    public FeelingInsertAdapter(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Parameters 1 to 4 follow the column list in createQuery(). deleted is stored as 1 or 0, and a null
     * emoji or string binds SQL NULL.
     */
    public final void bindEntity(SupportSQLiteStatement statement, FeelingEntity feelingEntity) {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) in the query turns an id of 0 into NULL. Any other id, say 7, is
                // inserted as given.
                statement.bindLong(1, feelingEntity.getId());
                statement.bindLong(2, feelingEntity.getDeleted() ? 1L : 0L);
                if (feelingEntity.getEmoji() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, feelingEntity.getEmoji());
                }
                if (feelingEntity.getString() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, feelingEntity.getString());
                }
                break;
            default:
                statement.bindLong(1, feelingEntity.getId());
                statement.bindLong(2, feelingEntity.getDeleted() ? 1L : 0L);
                if (feelingEntity.getEmoji() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, feelingEntity.getEmoji());
                }
                if (feelingEntity.getString() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, feelingEntity.getString());
                }
                break;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                // Both branches cast to FeelingEntity, so any other object type throws
                // ClassCastException.
                bindEntity(statement, (FeelingEntity) obj);
                break;
            default:
                bindEntity(statement, (FeelingEntity) obj);
                break;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // With IGNORE, a row that breaks a constraint such as an existing id is skipped.
                // REPLACE below removes the conflicting row and inserts the new one.
                return "INSERT OR IGNORE INTO `feelings` (`id`,`deleted`,`emoji`,`string`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `feelings` (`id`,`deleted`,`emoji`,`string`) VALUES (nullif(?, 0),?,?,?)";
        }
    }
}
