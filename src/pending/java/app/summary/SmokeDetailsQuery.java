package app.summary;

import android.database.Cursor;

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;

import e2.k0_2;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Objects;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;

import app.bridge2.SmokeDaoImpl;

import app.config.DateAndTimeSettings;

import app.time.TimeProvider;

import helpers.AndroidHelpers;

/**
 * Lists smoke_details rows between two optional dates, oldest instant first. A null start removes
 * the lower bound, and a null end means today.
 */
public final class SmokeDetailsQuery extends wg.h_2 implements ch.p_2 {
    public final LocalDate endDate;
    public final LocalDate startDate;
    public final SmokeRepository repository;

    public SmokeDetailsQuery(SmokeRepository repository, LocalDate startDate, LocalDate endDate, ug.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // A new instance is created for each call through l(), so this instance's dates are never
        // changed by a run.
        return ((SmokeDetailsQuery) l((nh.x_2) obj, (ug.d_2) obj2)).o(rg.i_2.a);
    }

    @Override
    public final ug.d_2 l(Object obj, ug.d_2 continuation) {
        return new SmokeDetailsQuery(this.repository, this.startDate, this.endDate, continuation);
    }

    @Override
    public final Object o(Object result) {
        ArrayList arrayList;
        Long valueOf;
        LocalDate localDateOfEpochDay;
        Duration duration;
        Instant instantOfEpochMilli;
        vg.a_2 coroutineSuspended = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        LocalDate localDate = this.startDate;
        Objects.toString(localDate);
        LocalDate localDate2 = this.endDate;
        Objects.toString(localDate2);
        BaseRepository baseRepository = this.repository;
        AndroidHelpers.consume(baseRepository);
        SmokeDaoImpl smokeDao = baseRepository.database.smokeDao();
        // This is computed before the end date is defaulted. clampStartDate applies the same today
        // default itself, so the result matches.
        final LocalDate clampedStartDate = baseRepository.clampStartDate(localDate, localDate2);
        final TimeProvider timeProvider = baseRepository.timeProvider;
        // The end date defaults to today and is never before the start date.
        if (localDate == null) {
            // With no start date, the end is only defaulted and needs no comparison.
            if (localDate2 == null) {
                timeProvider.getClass();
                final Instant now = Instant.now();
                pe.b_2.l(now, "now()");
                localDate2 = AndroidHelpers.toLocalDateWithOffset(now, ((DateAndTimeSettings) timeProvider.settings.getValue()).getOffsetMinutes());
            }
        } else {
            if (localDate2 == null) {
                timeProvider.getClass();
                final Instant now2 = Instant.now();
                pe.b_2.l(now2, "now()");
                localDate2 = AndroidHelpers.toLocalDateWithOffset(now2, ((DateAndTimeSettings) timeProvider.settings.getValue()).getOffsetMinutes());
            }
            final int comparison = localDate.compareTo(localDate2);
            // The end becomes the later of the two dates. With start at epoch day 100 and end at
            // 95, the clamped start is 95 and the end is 100, so a reversed range is queried in
            // order.
            localDate2 = comparison >= 0 ? localDate : localDate2;
        }
        smokeDao.getClass();
        // Each bound uses two placeholders: the "? is null" test and the comparison. Parameters
        // 1–2 hold the start and 3–4 hold the end, as epoch days.
        final k0_2 roomSQLiteQueryAcquire = k0_2.c(4, "select * from `smoke_details` where (? is null or `date` >= ?) and (? is null or `date` <= ?) order by `instant`");
        if (clampedStartDate != null) {
            valueOf = Long.valueOf(clampedStartDate.toEpochDay());
        } else {
            valueOf = null;
        }
        // A null start binds null to both placeholders, which disables the lower bound. The end is
        // always set by this point, so the upper bound always applies.
        if (valueOf == null) {
            roomSQLiteQueryAcquire.F(1);
            roomSQLiteQueryAcquire.F(2);
        } else {
            roomSQLiteQueryAcquire.T(1, valueOf.longValue());
            roomSQLiteQueryAcquire.T(2, valueOf.longValue());
        }
        final Long valueOf2 = Long.valueOf(localDate2.toEpochDay());
        if (valueOf2 == null) {
            roomSQLiteQueryAcquire.F(3);
        } else {
            roomSQLiteQueryAcquire.T(3, valueOf2.longValue());
        }
        final Long valueOf3 = Long.valueOf(localDate2.toEpochDay());
        if (valueOf3 == null) {
            roomSQLiteQueryAcquire.F(4);
        } else {
            roomSQLiteQueryAcquire.T(4, valueOf3.longValue());
        }
        e2.d0_2 roomDatabase = (e2.d0_2) smokeDao.database;
        roomDatabase.b();
        final Cursor m = gc.p0_2.z(roomDatabase, roomSQLiteQueryAcquire);
        // The finally block closes the cursor and releases the statement even if mapping a row
        // throws.
        try {
            final int columnIndexOrThrow = oa.a_2.m(m, "id");
            final int columnIndexOrThrow2 = oa.a_2.m(m, "instant");
            final int columnIndexOrThrow3 = oa.a_2.m(m, "date");
            final int columnIndexOrThrow4 = oa.a_2.m(m, "craving");
            final int columnIndexOrThrow5 = oa.a_2.m(m, "duration");
            final int columnIndexOrThrow6 = oa.a_2.m(m, "feeling_emoji");
            final int columnIndexOrThrow7 = oa.a_2.m(m, "feeling_id");
            final int columnIndexOrThrow8 = oa.a_2.m(m, "feeling_string");
            final int columnIndexOrThrow9 = oa.a_2.m(m, "notes");
            final int columnIndexOrThrow10 = oa.a_2.m(m, "satisfaction");
            final int columnIndexOrThrow11 = oa.a_2.m(m, "previous_instant");
            final int columnIndexOrThrow12 = oa.a_2.m(m, "smokes_per_day_goal");
            final int columnIndexOrThrow13 = oa.a_2.m(m, "time_between_smokes_goal");
            // The list is sized to the row count. No rows gives an empty list, never null.
            arrayList = new ArrayList(m.getCount());
            while (m.moveToNext()) {
                UUID uuid;
                Instant instant = null;
                // The id is read as a blob: its first 8 bytes are the UUID's high bits and the
                // next 8 its low bits, big-endian. A blob under 16 bytes makes getLong throw.
                byte[] blob = m.isNull(columnIndexOrThrow) ? null : m.getBlob(columnIndexOrThrow);
                if (blob == null) {
                    uuid = null;
                } else {
                    final ByteBuffer wrap = ByteBuffer.wrap(blob);
                    uuid = new UUID(wrap.getLong(), wrap.getLong());
                }
                Long valueOf4 = m.isNull(columnIndexOrThrow2) ? null : Long.valueOf(m.getLong(columnIndexOrThrow2));
                if (valueOf4 == null) {
                    instantOfEpochMilli = null;
                } else {
                    // instant and previous_instant are epoch milliseconds, date is an epoch day,
                    // and both durations are milliseconds. A null column maps to a null field.
                    instantOfEpochMilli = Instant.ofEpochMilli(valueOf4.longValue());
                }
                Long valueOf5 = m.isNull(columnIndexOrThrow3) ? null : Long.valueOf(m.getLong(columnIndexOrThrow3));
                if (valueOf5 == null) {
                    localDateOfEpochDay = null;
                } else {
                    localDateOfEpochDay = LocalDate.ofEpochDay(valueOf5.longValue());
                }
                final int int1 = m.getInt(columnIndexOrThrow4);
                Long valueOf6 = m.isNull(columnIndexOrThrow5) ? null : Long.valueOf(m.getLong(columnIndexOrThrow5));
                if (valueOf6 == null) {
                    duration = null;
                } else {
                    duration = Duration.ofMillis(valueOf6.longValue());
                }
                String s = m.isNull(columnIndexOrThrow6) ? null : m.getString(columnIndexOrThrow6);
                final int int2 = m.getInt(columnIndexOrThrow7);
                String string = m.isNull(columnIndexOrThrow8) ? null : m.getString(columnIndexOrThrow8);
                String notes = m.isNull(columnIndexOrThrow9) ? null : m.getString(columnIndexOrThrow9);
                final int int3 = m.getInt(columnIndexOrThrow10);
                Long valueOf7 = m.isNull(columnIndexOrThrow11) ? null : Long.valueOf(m.getLong(columnIndexOrThrow11));
                if (valueOf7 != null) {
                    instant = Instant.ofEpochMilli(valueOf7.longValue());
                }
                final int int4 = m.getInt(columnIndexOrThrow12);
                Long valueOf8 = m.isNull(columnIndexOrThrow13) ? null : Long.valueOf(m.getLong(columnIndexOrThrow13));
                arrayList.add(new SmokeDetailsEntity(uuid, instantOfEpochMilli, localDateOfEpochDay, int1, duration, s, int2, string, notes, int3, instant, int4, valueOf8 == null ? null : Duration.ofMillis(valueOf8.longValue())));
            }
        } finally {
            m.close();
            roomSQLiteQueryAcquire.d();
        }
        return arrayList;
    }
}
