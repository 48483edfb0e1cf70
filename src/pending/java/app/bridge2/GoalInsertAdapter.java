package app.bridge2;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.models.GoalType;

import java.time.LocalDate;

/**
 * Selector 0 skips a row that conflicts with an existing one. Any other selector replaces the
 * existing row.
 */
public final class GoalInsertAdapter extends e2.j_2 {
    public final int selector;

    public GoalInsertAdapter(Database database, int selector) {
        super(database, 1);
        this.selector = selector;
    }

    @Override
    public final void N(i2.i_2 statement, Object obj) {
        // Both selectors bind the same way. Only the SQL from n() differs.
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
     * Bind positions 1 to 3 must match the column order date, type, value in n().
     */
    public final void bindGoal(i2.i_2 statement, GoalEntity goalEntity) {
        Long epochDay;
        LocalDate date = goalEntity.getDate();
        if (date == null) {
            epochDay = null;
        } else {
            // Stored as an epoch day, the same form GoalQueryCallable reads back with
            // LocalDate.ofEpochDay.
            epochDay = Long.valueOf(date.toEpochDay());
        }
        if (epochDay == null) {
            statement.F(1);
        } else {
            statement.T(1, epochDay.longValue());
        }
        GoalType type = goalEntity.getType();
        // The type is stored by its code. A null type is bound with F(2).
        Integer typeId = type != null ? Integer.valueOf(type.code) : null;
        if (typeId == null) {
            statement.F(2);
        } else {
            statement.T(2, typeId.intValue());
        }
        statement.T(3, goalEntity.getValue());
    }

    @Override
    public final String n() {
        switch (selector) {
            case 0:
                return "INSERT OR IGNORE INTO `goals` (`date`,`type`,`value`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `goals` (`date`,`type`,`value`) VALUES (?,?,?)";
        }
    }
}
