/*
 * A suspend lambda that reads every smoke_details row in a date range into SmokeDetailsEntity
 * objects ordered by instant. It takes its database, TimeProvider and date clamping from the
 * SmokeRepository it is given. The range is normalised first: the end defaults to today, and the
 * start is moved back if it lies after the end. The rows are then read synchronously from a cursor
 * in one pass, with no suspension point.
 */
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
        Long startDay;
        LocalDate date;
        Duration duration;
        Instant instant;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before any work starts.
        kotlin.ResultKt.throwOnFailure(result);
        LocalDate startDate = this.startDate;
        Objects.toString(startDate);
        LocalDate endDate = this.endDate;
        Objects.toString(endDate);
        BaseRepository baseRepository = this.repository;
        ConsumeKt.consume(baseRepository);
        MultiBuilder smokeDao = baseRepository.database.smokeDao();
        // The start is clamped against the caller's end date, or today if that is null, before the
        // end is itself adjusted below.
        final LocalDate clampedStartDate = baseRepository.clampStartDate(startDate, endDate);
        final TimeProvider timeProvider = baseRepository.timeProvider;
        // The end date defaults to today and is never before the start date.
        if (startDate == null) {
            if (endDate == null) {
                timeProvider.getClass();
                final Instant now = Instant.now();
                Intrinsics.checkNotNullExpressionValue(now, "now()");
                endDate = AndroidHelpers.toLocalDateWithOffset(now, ((DateAndTimeSettings) timeProvider.settings.getValue()).getOffsetMinutes());
            }
        } else {
            if (endDate == null) {
                timeProvider.getClass();
                final Instant now2 = Instant.now();
                Intrinsics.checkNotNullExpressionValue(now2, "now()");
                endDate = AndroidHelpers.toLocalDateWithOffset(now2, ((DateAndTimeSettings) timeProvider.settings.getValue()).getOffsetMinutes());
            }
            final int comparison = startDate.compareTo(endDate);
            // Here the end becomes the later of start and end. With start epoch day 100 and end
            // 95, the start clamps to 95 and the end becomes 100, so days 95 to 100 are read. With
            // start 100, no end and today as 90, the range is 90 to 100.
            endDate = comparison >= 0 ? startDate : endDate;
        }
        smokeDao.getClass();
        // Each "? is null or" test turns its bound off when NULL is bound. Both start slots get
        // the same value, and so do both end slots.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from `smoke_details` where (? is null or `date` >= ?) and (? is null or `date` <= ?) order by `instant`", 4);
        if (clampedStartDate != null) {
            startDay = Long.valueOf(clampedStartDate.toEpochDay());
        } else {
            startDay = null;
        }
        if (startDay == null) {
            // With no start, both start placeholders are NULL, so the query has no lower date
            // bound.
            roomSQLiteQueryAcquire.bindNull(1);
            roomSQLiteQueryAcquire.bindNull(2);
        } else {
            roomSQLiteQueryAcquire.bindLong(1, startDay.longValue());
            roomSQLiteQueryAcquire.bindLong(2, startDay.longValue());
        }
        // endDate is not null at this point, since both branches above replace a null end with
        // today.
        final Long endDayNullTest = Long.valueOf(endDate.toEpochDay());
        if (endDayNullTest == null) {
            roomSQLiteQueryAcquire.bindNull(3);
        } else {
            roomSQLiteQueryAcquire.bindLong(3, endDayNullTest.longValue());
        }
        final Long endDay = Long.valueOf(endDate.toEpochDay());
        if (endDay == null) {
            roomSQLiteQueryAcquire.bindNull(4);
        } else {
            roomSQLiteQueryAcquire.bindLong(4, endDay.longValue());
        }
        RoomDatabase roomDatabase = (RoomDatabase) smokeDao.primary;
        roomDatabase.assertNotSuspendingTransaction();
        // Runs the query blocking on the current thread, without copying the database and without
        // a cancellation signal.
        final Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, false, null);
        try {
            // Each lookup throws if the column is missing from the result, before any row is read.
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int instantColumn = CursorUtil.getColumnIndexOrThrow(cursor, "instant");
            final int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int cravingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "craving");
            final int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int feelingEmojiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "feeling_emoji");
            final int feelingIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "feeling_id");
            final int feelingStringColumn = CursorUtil.getColumnIndexOrThrow(cursor, "feeling_string");
            final int notesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            final int satisfactionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "satisfaction");
            final int previousInstantColumn = CursorUtil.getColumnIndexOrThrow(cursor, "previous_instant");
            final int smokesPerDayGoalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "smokes_per_day_goal");
            final int timeBetweenGoalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time_between_smokes_goal");
            // Sized from the cursor's row count, so no resizing is needed while the rows are
            // added.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                UUID uuid;
                Instant previousInstant = null;
                byte[] blob = cursor.isNull(idColumn) ? null : cursor.getBlob(idColumn);
                if (blob == null) {
                    uuid = null;
                } else {
                    final ByteBuffer wrap = ByteBuffer.wrap(blob);
                    // ByteBuffer reads big-endian by default, so the first 8 bytes become the most
                    // significant half of the UUID and the next 8 the least. A blob shorter than
                    // 16 bytes throws BufferUnderflowException.
                    uuid = new UUID(wrap.getLong(), wrap.getLong());
                }
                Long instantMillis = cursor.isNull(instantColumn) ? null : Long.valueOf(cursor.getLong(instantColumn));
                if (instantMillis == null) {
                    instant = null;
                } else {
                    // The instant, previous instant, duration and time-between goal are stored as
                    // milliseconds, and the date as an epoch day. NULL columns map to null fields.
                    instant = Instant.ofEpochMilli(instantMillis.longValue());
                }
                Long epochDay = cursor.isNull(dateColumn) ? null : Long.valueOf(cursor.getLong(dateColumn));
                if (epochDay == null) {
                    date = null;
                } else {
                    date = LocalDate.ofEpochDay(epochDay.longValue());
                }
                final int craving = cursor.getInt(cravingColumn);
                Long durationMillis = cursor.isNull(durationColumn) ? null : Long.valueOf(cursor.getLong(durationColumn));
                if (durationMillis == null) {
                    duration = null;
                } else {
                    duration = Duration.ofMillis(durationMillis.longValue());
                }
                String feelingEmoji = cursor.isNull(feelingEmojiColumn) ? null : cursor.getString(feelingEmojiColumn);
                final int feelingId = cursor.getInt(feelingIdColumn);
                String feelingString = cursor.isNull(feelingStringColumn) ? null : cursor.getString(feelingStringColumn);
                String notes = cursor.isNull(notesColumn) ? null : cursor.getString(notesColumn);
                final int satisfaction = cursor.getInt(satisfactionColumn);
                Long previousInstantMillis = cursor.isNull(previousInstantColumn) ? null : Long.valueOf(cursor.getLong(previousInstantColumn));
                if (previousInstantMillis != null) {
                    previousInstant = Instant.ofEpochMilli(previousInstantMillis.longValue());
                }
                final int smokesPerDayGoal = cursor.getInt(smokesPerDayGoalColumn);
                Long timeBetweenGoalMillis = cursor.isNull(timeBetweenGoalColumn) ? null : Long.valueOf(cursor.getLong(timeBetweenGoalColumn));
                arrayList.add(new SmokeDetailsEntity(uuid, instant, date, craving, duration, feelingEmoji, feelingId, feelingString, notes, satisfaction, previousInstant, smokesPerDayGoal, timeBetweenGoalMillis == null ? null : Duration.ofMillis(timeBetweenGoalMillis.longValue())));
            }
        } finally {
            cursor.close();
            roomSQLiteQueryAcquire.release();
        }
        return arrayList;
    }
}
