package app.summary;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;

import android.database.Cursor;

import com.dalrimex.smokinglog.database.entities.SmokeDetailsEntity;

import androidx.room.RoomSQLiteQuery;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Objects;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;

import app.bridge2.MultiBuilder;

import app.config.DateAndTimeSettings;

import app.time.TimeProvider;

import helpers.AndroidHelpers;

import util.ConsumeKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lists smoke_details rows between two optional dates, oldest instant first. A null start removes
 * the lower bound, and a null end means today.
 */
public final class SmokeDetailsQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalDate endDate;
    public final LocalDate startDate;
    public final SmokeRepository repository;

    public SmokeDetailsQuery(SmokeRepository repository, LocalDate startDate, LocalDate endDate, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created for each call through create(), so this instance's dates are never
        // changed by a run.
        return ((SmokeDetailsQuery) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SmokeDetailsQuery(this.repository, this.startDate, this.endDate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ArrayList arrayList;
        Long valueOf;
        LocalDate localDateOfEpochDay;
        Duration duration;
        Instant instantOfEpochMilli;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        LocalDate localDate = this.startDate;
        Objects.toString(localDate);
        LocalDate localDate2 = this.endDate;
        Objects.toString(localDate2);
        BaseRepository baseRepository = this.repository;
        ConsumeKt.consume(baseRepository);
        MultiBuilder smokeDao = baseRepository.database.smokeDao();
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
                Intrinsics.checkNotNullExpressionValue(now, "now()");
                localDate2 = AndroidHelpers.toLocalDateWithOffset(now, ((DateAndTimeSettings) timeProvider.settings.getValue()).getOffsetMinutes());
            }
        } else {
            if (localDate2 == null) {
                timeProvider.getClass();
                final Instant now2 = Instant.now();
                Intrinsics.checkNotNullExpressionValue(now2, "now()");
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
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from `smoke_details` where (? is null or `date` >= ?) and (? is null or `date` <= ?) order by `instant`", 4);
        if (clampedStartDate != null) {
            valueOf = Long.valueOf(clampedStartDate.toEpochDay());
        } else {
            valueOf = null;
        }
        // A null start binds null to both placeholders, which disables the lower bound. The end is
        // always set by this point, so the upper bound always applies.
        if (valueOf == null) {
            roomSQLiteQueryAcquire.bindNull(1);
            roomSQLiteQueryAcquire.bindNull(2);
        } else {
            roomSQLiteQueryAcquire.bindLong(1, valueOf.longValue());
            roomSQLiteQueryAcquire.bindLong(2, valueOf.longValue());
        }
        final Long valueOf2 = Long.valueOf(localDate2.toEpochDay());
        if (valueOf2 == null) {
            roomSQLiteQueryAcquire.bindNull(3);
        } else {
            roomSQLiteQueryAcquire.bindLong(3, valueOf2.longValue());
        }
        final Long valueOf3 = Long.valueOf(localDate2.toEpochDay());
        if (valueOf3 == null) {
            roomSQLiteQueryAcquire.bindNull(4);
        } else {
            roomSQLiteQueryAcquire.bindLong(4, valueOf3.longValue());
        }
        RoomDatabase roomDatabase = (RoomDatabase) smokeDao.primary;
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor m = DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, false, null);
        // The finally block closes the cursor and releases the statement even if mapping a row
        // throws.
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(m, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(m, "instant");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(m, "date");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(m, "craving");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(m, "duration");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(m, "feeling_emoji");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(m, "feeling_id");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(m, "feeling_string");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(m, "notes");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(m, "satisfaction");
            final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(m, "previous_instant");
            final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(m, "smokes_per_day_goal");
            final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(m, "time_between_smokes_goal");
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
            roomSQLiteQueryAcquire.release();
        }
        return arrayList;
    }
}
