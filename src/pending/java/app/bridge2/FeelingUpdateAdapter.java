package app.bridge2;

import com.dalrimex.smokinglog.database.Database;
import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;

import e2.j_2;
import i2.i_2;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import jd.g_2;

/**
 * Kind 0 binds a FeelingEntity into a feelings update, and any other kind binds a SmokeEntity into
 * a smokes update.
 */
public final class FeelingUpdateAdapter extends j_2 {
    public final Object extra;
    public final int kind;

    public FeelingUpdateAdapter(Object obj, Database database, int kind) {
        super(database, 0);
        this.kind = kind;
        this.extra = obj;
    }

    @Override
    public final void N(i_2 statement, Object obj) {
        Long epochMillis;
        switch (this.kind) {
            case 0:
                FeelingEntity feelingEntity = (FeelingEntity) obj;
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
                // Parameter 5 is the WHERE id. It gets the same id as parameter 1, so the row
                // keeps its key.
                statement.T(5, feelingEntity.getId());
                break;
            default:
                SmokeEntity smokeEntity = (SmokeEntity) obj;
                // The smoke id is stored as the bytes g_2.N returns, and a null result binds SQL
                // NULL.
                byte[] idBytes = g_2.N(smokeEntity.getId());
                if (idBytes == null) {
                    statement.F(1);
                } else {
                    statement.e0(1, idBytes);
                }
                // Times are stored as numbers: instant as epoch milliseconds, date as epoch day
                // and duration as milliseconds. For example, 1970-01-02 gives 1 and a 90 s
                // duration gives 90000. Each null binds SQL NULL.
                Instant instant = smokeEntity.getInstant();
                Long durationMillis = null;
                if (instant != null) {
                    epochMillis = Long.valueOf(instant.toEpochMilli());
                } else {
                    epochMillis = null;
                }
                if (epochMillis == null) {
                    statement.F(2);
                } else {
                    statement.T(2, epochMillis.longValue());
                }
                LocalDate date = smokeEntity.getDate();
                Long epochDay;
                if (date != null) {
                    epochDay = Long.valueOf(date.toEpochDay());
                } else {
                    epochDay = null;
                }
                if (epochDay == null) {
                    statement.F(3);
                } else {
                    statement.T(3, epochDay.longValue());
                }
                statement.T(4, smokeEntity.getCraving());
                Duration duration = smokeEntity.getDuration();
                if (duration != null) {
                    durationMillis = Long.valueOf(duration.toMillis());
                }
                if (durationMillis == null) {
                    statement.F(5);
                } else {
                    statement.T(5, durationMillis.longValue());
                }
                statement.T(6, smokeEntity.getFeelingId());
                statement.T(7, smokeEntity.getSatisfaction());
                if (smokeEntity.getNotes() == null) {
                    statement.F(8);
                } else {
                    statement.t(8, smokeEntity.getNotes());
                }
                // The WHERE id is encoded exactly like parameter 1, so it matches the stored id
                // bytes.
                byte[] whereIdBytes = g_2.N(smokeEntity.getId());
                if (whereIdBytes == null) {
                    statement.F(9);
                } else {
                    statement.e0(9, whereIdBytes);
                }
                break;
        }
    }

    /**
     * The ? order in both statements must match the bind order in N, and the last ? is always the
     * WHERE id. OR ABORT stops the statement on a constraint conflict.
     */
    @Override
    public final String n() {
        switch (this.kind) {
            case 0:
                return "UPDATE OR ABORT `feelings` SET `id` = ?,`deleted` = ?,`emoji` = ?,`string` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `smokes` SET `id` = ?,`instant` = ?,`date` = ?,`craving` = ?,`duration` = ?,`feeling_id` = ?,`satisfaction` = ?,`notes` = ? WHERE `id` = ?";
        }
    }
}
