/*
 * Binds GoalEntity rows into an insert on the goals table for Room, and the selector given at
 * construction picks the conflict rule: 0 gives INSERT OR IGNORE and any other value gives INSERT
 * OR REPLACE. Room takes the SQL from createQuery() and calls bind() for each entity, which stores
 * the date as an epoch day and the type as its numeric code.
 */
package app.bridge2;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.models.GoalType;

import java.time.LocalDate;

public final class GoalInsertAdapter extends EntityInsertionAdapter {
    public final int selector;

    public GoalInsertAdapter(Database database, int selector) {
        super(database);
        this.selector = selector;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Both selectors bind the same way. Only the SQL from createQuery() differs.
        switch (selector) {
            case 0:
                bindGoal(statement, (GoalEntity) obj);
                return;
            default:
                bindGoal(statement, (GoalEntity) obj);
                return;
        }
    }

    /**
     * Bind positions 1 to 3 must match the column order date, type, value in createQuery().
     */
    public final void bindGoal(SupportSQLiteStatement statement, GoalEntity goalEntity) {
        Long epochDay;
        LocalDate date = goalEntity.getDate();
        if (date == null) {
            epochDay = null;
        } else {
            // Stored as a day count from the epoch, so the day after the epoch becomes 1 and
            // earlier dates become negative.
            epochDay = Long.valueOf(date.toEpochDay());
        }
        if (epochDay == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, epochDay.longValue());
        }
        GoalType type = goalEntity.getType();
        // A null type binds SQL NULL; otherwise its numeric code is stored, which
        // GoalQueryCallable maps back with IdentifiedValues.fromId.
        Integer typeId = type != null ? Integer.valueOf(type.code) : null;
        if (typeId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, typeId.intValue());
        }
        statement.bindLong(3, goalEntity.getValue());
    }

    @Override
    public final String createQuery() {
        switch (selector) {
            case 0:
                return "INSERT OR IGNORE INTO `goals` (`date`,`type`,`value`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `goals` (`date`,`type`,`value`) VALUES (?,?,?)";
        }
    }
}
