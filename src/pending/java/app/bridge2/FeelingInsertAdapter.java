package app.bridge2;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.FeelingEntity;

import e2.j_2;
import i2.i_2;

/**
 * Binds FeelingEntity rows for an insert into feelings. On a conflict, kind 0 skips the row and
 * other kinds replace the stored row.
 */
public final class FeelingInsertAdapter extends j_2 {
    public final int kind;

    public FeelingInsertAdapter(Database database, int kind) {
        super(database, 1);
        this.kind = kind;
    }

    /**
     * Parameters 1 to 4 follow the column list in n(). deleted is stored as 1 or 0, and a null
     * emoji or string binds SQL NULL.
     */
    public final void bindEntity(i_2 statement, FeelingEntity feelingEntity) {
        switch (this.kind) {
            case 0:
                statement.T(1, feelingEntity.getId());
                statement.T(2, feelingEntity.getDeleted() ? 1L : 0L);
                if (feelingEntity.getEmoji() == null) {
                    statement.F(3);
                } else {
                    statement.t(3, feelingEntity.getEmoji());
                }
                if (feelingEntity.getString() == null) {
                    statement.F(4);
                } else {
                    statement.t(4, feelingEntity.getString());
                }
                break;
            default:
                statement.T(1, feelingEntity.getId());
                statement.T(2, feelingEntity.getDeleted() ? 1L : 0L);
                if (feelingEntity.getEmoji() == null) {
                    statement.F(3);
                } else {
                    statement.t(3, feelingEntity.getEmoji());
                }
                if (feelingEntity.getString() == null) {
                    statement.F(4);
                } else {
                    statement.t(4, feelingEntity.getString());
                }
                break;
        }
    }

    @Override
    public final void N(i_2 statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (FeelingEntity) obj);
                break;
            default:
                bindEntity(statement, (FeelingEntity) obj);
                break;
        }
    }

    /**
     * nullif(?, 0) turns an id of 0 into NULL. Any other id, for example 7, is inserted as given.
     */
    @Override
    public final String n() {
        switch (this.kind) {
            case 0:
                return "INSERT OR IGNORE INTO `feelings` (`id`,`deleted`,`emoji`,`string`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `feelings` (`id`,`deleted`,`emoji`,`string`) VALUES (nullif(?, 0),?,?,?)";
        }
    }
}
