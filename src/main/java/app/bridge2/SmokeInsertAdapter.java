/*
 * Writes SmokeEntity objects into the eight stored columns of `smokes` for Room's
 * EntityInsertionAdapter, which takes the SQL from createQuery() and calls bind() once per entity.
 * Kind 0 produces INSERT OR IGNORE and every other kind INSERT OR REPLACE, while binding is the
 * same for all kinds. Values are stored in the encodings SmokeDetailsQuery reads back: the UUID as
 * a 16-byte blob, instant as epoch milliseconds, date as an epoch day and duration as
 * milliseconds.
 */
package app.bridge2;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import java.nio.ByteBuffer;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class SmokeInsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed at construction; only createQuery() behaves differently by kind.
     */
    public final int kind;

    public SmokeInsertAdapter(Database database, int kind) {
        // Hands the database to EntityInsertionAdapter, which compiles the statement from
        // createQuery() against it.
        super(database);
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Both branches call bindSmoke, so whatever the kind, an object that is not a SmokeEntity
        // throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                bindSmoke(sqliteStatement, (SmokeEntity) obj);
                return;
            default:
                bindSmoke(sqliteStatement, (SmokeEntity) obj);
                return;
        }
    }

    /**
     * Slot numbers follow the column list in createQuery(): 1 id, 2 instant, 3 date, 4 craving, 5 duration,
     * 6 feeling_id, 7 satisfaction, 8 notes. Reordering one side without the other writes values
     * into the wrong columns. Keep both branches identical.
     */
    public final void bindSmoke(SupportSQLiteStatement sqliteStatement, SmokeEntity smokeEntity) {
        int kind = this.kind;
        // Declared outside the switch and left null unless the entity has a duration, in which
        // case slot 5 gets NULL.
        Long durationMillis = null;
        switch (kind) {
            case 0:
                {
                    UUID id = smokeEntity.getId();
                    byte[] uuid;
                    if (id == null) {
                        uuid = null;
                    } else {
                        // Stores the id as 16 bytes: most and then least significant bits
                        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
                        // ByteBuffer writes big-endian, so a UUID with most bits 1 and least bits
                        // 2 becomes bytes 0 to 7 reading 00 00 00 00 00 00 00 01 and bytes 8 to 15
                        // reading 00 00 00 00 00 00 00 02, the layout SmokeDetailsQuery decodes.
                        buffer.putLong(id.getMostSignificantBits());
                        buffer.putLong(id.getLeastSignificantBits());
                        uuid = buffer.array();
                        Intrinsics.checkNotNullExpressionValue(uuid, "buffer.array()");
                    }
                    if (uuid == null) {
                        sqliteStatement.bindNull(1);
                    } else {
                        sqliteStatement.bindBlob(1, uuid);
                    }
                    Instant instant = smokeEntity.getInstant();
                    Long instantMillis;
                    if (instant != null) {
                        // toEpochMilli drops anything below a millisecond, so an Instant 1,000,999
                        // nanoseconds after the epoch binds 1; an Instant too far out for a long
                        // number of milliseconds throws ArithmeticException.
                        instantMillis = instant.toEpochMilli();
                    } else {
                        instantMillis = null;
                    }
                    if (instantMillis == null) {
                        sqliteStatement.bindNull(2);
                    } else {
                        sqliteStatement.bindLong(2, instantMillis);
                    }
                    LocalDate date = smokeEntity.getDate();
                    Long epochDay;
                    if (date != null) {
                        // Only the day count is stored; 7 means one week after day 0.
                        epochDay = date.toEpochDay();
                    } else {
                        epochDay = null;
                    }
                    if (epochDay == null) {
                        sqliteStatement.bindNull(3);
                    } else {
                        sqliteStatement.bindLong(3, epochDay);
                    }
                    // int values widen to long for bindLong, so no range is lost.
                    sqliteStatement.bindLong(4, smokeEntity.getCraving());
                    Duration duration = smokeEntity.getDuration();
                    if (duration != null) {
                        // toMillis truncates as well: 1.5 seconds plus 400 microseconds binds
                        // 1500.
                        durationMillis = duration.toMillis();
                    }
                    if (durationMillis == null) {
                        sqliteStatement.bindNull(5);
                    } else {
                        sqliteStatement.bindLong(5, durationMillis);
                    }
                    sqliteStatement.bindLong(6, smokeEntity.getFeelingId());
                    sqliteStatement.bindLong(7, smokeEntity.getSatisfaction());
                    // A null note binds NULL and not an empty string.
                    if (smokeEntity.getNotes() == null) {
                        sqliteStatement.bindNull(8);
                    } else {
                        sqliteStatement.bindString(8, smokeEntity.getNotes());
                    }
                    return;
                }
            default:
                {
                    UUID id = smokeEntity.getId();
                    byte[] uuid;
                    if (id == null) {
                        uuid = null;
                    } else {
                        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
                        buffer.putLong(id.getMostSignificantBits());
                        buffer.putLong(id.getLeastSignificantBits());
                        uuid = buffer.array();
                        Intrinsics.checkNotNullExpressionValue(uuid, "buffer.array()");
                    }
                    if (uuid == null) {
                        sqliteStatement.bindNull(1);
                    } else {
                        sqliteStatement.bindBlob(1, uuid);
                    }
                    Instant instant = smokeEntity.getInstant();
                    Long instantMillis;
                    if (instant != null) {
                        instantMillis = instant.toEpochMilli();
                    } else {
                        instantMillis = null;
                    }
                    if (instantMillis == null) {
                        sqliteStatement.bindNull(2);
                    } else {
                        sqliteStatement.bindLong(2, instantMillis);
                    }
                    LocalDate date = smokeEntity.getDate();
                    Long epochDay;
                    if (date != null) {
                        epochDay = date.toEpochDay();
                    } else {
                        epochDay = null;
                    }
                    if (epochDay == null) {
                        sqliteStatement.bindNull(3);
                    } else {
                        sqliteStatement.bindLong(3, epochDay);
                    }
                    sqliteStatement.bindLong(4, smokeEntity.getCraving());
                    Duration duration = smokeEntity.getDuration();
                    if (duration != null) {
                        durationMillis = duration.toMillis();
                    }
                    if (durationMillis == null) {
                        sqliteStatement.bindNull(5);
                    } else {
                        sqliteStatement.bindLong(5, durationMillis);
                    }
                    sqliteStatement.bindLong(6, smokeEntity.getFeelingId());
                    sqliteStatement.bindLong(7, smokeEntity.getSatisfaction());
                    if (smokeEntity.getNotes() == null) {
                        sqliteStatement.bindNull(8);
                    } else {
                        sqliteStatement.bindString(8, smokeEntity.getNotes());
                    }
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        // The column order in both statements fixes the slot numbers bindSmoke uses.
        switch (kind) {
            case 0:
                // OR IGNORE keeps an existing row whose key conflicts and skips the new one.
                return "INSERT OR IGNORE INTO `smokes` (`id`,`instant`,`date`,`craving`,`duration`,`feeling_id`,`satisfaction`,`notes`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                // OR REPLACE deletes any existing row that conflicts on a unique or primary key
                // and inserts the new values, so columns not listed here take their defaults in
                // the new row.
                return "INSERT OR REPLACE INTO `smokes` (`id`,`instant`,`date`,`craving`,`duration`,`feeling_id`,`satisfaction`,`notes`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }
}
