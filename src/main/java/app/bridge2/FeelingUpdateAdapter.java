/*
 * Room update adapter whose kind picks the table. With 0 it updates a feelings row from a
 * FeelingEntity, and with any other value it updates a smokes row from a SmokeEntity. bind fills
 * the SET columns in order and then the WHERE id. Each row is matched by its current id, and that
 * same id is written back. Nullable time values are stored as numbers: an Instant as epoch
 * milliseconds, a LocalDate as epoch days and a Duration as milliseconds. A null value binds SQL
 * NULL.
 */
package app.bridge2;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import androidx.room.util.UUIDUtil;

public final class FeelingUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final Object extra;
    public final int kind;

    public FeelingUpdateAdapter(Object obj, Database database, int kind) {
        super(database);
        this.kind = kind;
        this.extra = obj;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Long epochMillis;
        switch (this.kind) {
            case 0:
                FeelingEntity feelingEntity = (FeelingEntity) obj;
                statement.bindLong(1, feelingEntity.getId());
                // deleted is stored as 1 or 0.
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
                // Parameter 5 is the WHERE id. It repeats the entity's id, so this update changes
                // a row in place and cannot renumber it.
                statement.bindLong(5, feelingEntity.getId());
                break;
            default:
                // Any kind other than 0 expects a SmokeEntity, so passing a FeelingEntity here
                // throws ClassCastException.
                SmokeEntity smokeEntity = (SmokeEntity) obj;
                // The smoke id is stored as the bytes UUIDUtil.convertUUIDToByte returns, and a null result binds SQL
                // NULL.
                byte[] idBytes = UUIDUtil.convertUUIDToByte(smokeEntity.getId());
                if (idBytes == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, idBytes);
                }
                Instant instant = smokeEntity.getInstant();
                Long durationMillis = null;
                if (instant != null) {
                    // For example, 1970-01-01T00:00:01Z binds 1000.
                    epochMillis = Long.valueOf(instant.toEpochMilli());
                } else {
                    epochMillis = null;
                }
                if (epochMillis == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, epochMillis.longValue());
                }
                LocalDate date = smokeEntity.getDate();
                Long epochDay;
                if (date != null) {
                    // Epoch days count from 1970-01-01, so 1970-01-02 binds 1.
                    epochDay = Long.valueOf(date.toEpochDay());
                } else {
                    epochDay = null;
                }
                if (epochDay == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, epochDay.longValue());
                }
                // craving, feeling_id and satisfaction are bound as plain numbers with no null
                // check.
                statement.bindLong(4, smokeEntity.getCraving());
                Duration duration = smokeEntity.getDuration();
                if (duration != null) {
                    // toMillis drops anything below a millisecond, so 1.5 ms binds 1. It throws
                    // ArithmeticException if the result overflows a long.
                    durationMillis = Long.valueOf(duration.toMillis());
                }
                if (durationMillis == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, durationMillis.longValue());
                }
                statement.bindLong(6, smokeEntity.getFeelingId());
                statement.bindLong(7, smokeEntity.getSatisfaction());
                if (smokeEntity.getNotes() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, smokeEntity.getNotes());
                }
                // The id is converted again for the WHERE clause, so the same bytes both set and
                // match the row.
                byte[] whereIdBytes = UUIDUtil.convertUUIDToByte(smokeEntity.getId());
                if (whereIdBytes == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindBlob(9, whereIdBytes);
                }
                break;
        }
    }

    /**
     * The ? order in both statements must match the bind order in bind(), and the last ? is always the
     * WHERE id. OR ABORT stops the statement on a constraint conflict.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE OR ABORT `feelings` SET `id` = ?,`deleted` = ?,`emoji` = ?,`string` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `smokes` SET `id` = ?,`instant` = ?,`date` = ?,`craving` = ?,`duration` = ?,`feeling_id` = ?,`satisfaction` = ?,`notes` = ? WHERE `id` = ?";
        }
    }
}
