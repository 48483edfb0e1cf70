/*
 * Turns the row a Cursor is positioned on into a Feeling, Goal or Smoke entity. Columns are looked
 * up by name, so a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
 * Feeling ids, and the feeling numbers stored on smokes, are shifted up by one on the way, unless
 * they hold -1.
 */
package app.data;

import android.database.Cursor;

import com.dalrimex.smokinglog.database.entities.FeelingEntity;
import com.dalrimex.smokinglog.database.entities.GoalEntity;
import com.dalrimex.smokinglog.database.entities.SmokeEntity;
import com.dalrimex.smokinglog.models.GoalType;

import app.ids.IdentifiedValues;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;
import helpers.AndroidHelpers;

import java.util.UUID;

public abstract class CursorMappers {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public static final FeelingEntity toFeelingEntity(Cursor cursor) {
        // Deleted is an integer flag: any non-zero value counts as deleted.
        boolean deleted = cursor.getInt(cursor.getColumnIndexOrThrow("Deleted")) != 0;
        String emoji = cursor.getString(cursor.getColumnIndexOrThrow("Emoji"));
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        String string = cursor.getString(cursor.getColumnIndexOrThrow("String"));

        // A stored 0 becomes 1 and -1 is kept as it is.
        if (id != -1) {
            id = id + 1;
        }

        FeelingEntity.Companion companion = FeelingEntity.Companion;
        // Emoji and String must be non-null; a NULL in either column makes these checks throw.
        Intrinsics.checkNotNullExpressionValue(emoji, "emoji");
        Intrinsics.checkNotNullExpressionValue(string, "string");
        return new FeelingEntity(id, deleted, emoji, string);
    }

    public static final GoalEntity toGoalEntity(Cursor cursor) {
        int effectiveInt = cursor.getInt(cursor.getColumnIndexOrThrow("Effective"));
        GoalType type = (GoalType) IdentifiedValues.fromId(cursor.getInt(cursor.getColumnIndexOrThrow("Type")), GoalType.class);
        int value = cursor.getInt(cursor.getColumnIndexOrThrow("Value"));

        // Effective is stored as a yyyyMMdd number
        long epochDay;
        // Digits 1–4 are the year, 5–6 the month and 7–8 the day. A value with fewer than eight
        // digits makes substring throw, and an impossible month or day makes LocalDate.of throw
        // DateTimeException. A zero or negative value falls back to epoch day 0.
        if (effectiveInt > 0) {
            String interString = String.valueOf(effectiveInt);
            String yearStr = interString.substring(0, 4);
            Intrinsics.checkNotNullExpressionValue(yearStr, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            int year = Integer.parseInt(yearStr);

            String monthStr = interString.substring(4, 6);
            Intrinsics.checkNotNullExpressionValue(monthStr, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            int month = Integer.parseInt(monthStr);

            String dayStr = interString.substring(6, 8);
            Intrinsics.checkNotNullExpressionValue(dayStr, "this as java.lang.String\u2026ing(startIndex, endIndex)");

            LocalDate date = LocalDate.of(year, month, Integer.parseInt(dayStr));
            epochDay = date.toEpochDay();
        } else {
            epochDay = 0L;
        }

        // Both branches meet here as an epoch day, so the non-positive case yields the Unix epoch
        // date.
        LocalDate effective = LocalDate.ofEpochDay(epochDay);
        Intrinsics.checkNotNullExpressionValue(effective, "ofEpochDay(epochDay)");

        GoalEntity.Companion companion = GoalEntity.Companion;
        return new GoalEntity(effective, type, value);
    }

    public static final SmokeEntity toSmokeEntity(Cursor cursor, int offsetMinutes) {
        int craving = cursor.getInt(cursor.getColumnIndexOrThrow("Craving"));
        String details = cursor.getString(cursor.getColumnIndexOrThrow("Details"));
        // Duration is read with getInt as milliseconds and widened to a long for
        // Duration.ofMillis.
        int durationMillis = cursor.getInt(cursor.getColumnIndexOrThrow("Duration"));
        int feeling = cursor.getInt(cursor.getColumnIndexOrThrow("Feeling"));
        Instant epochMilli = Instant.ofEpochMilli(cursor.getLong(cursor.getColumnIndexOrThrow("Date")));
        int satisfaction = cursor.getInt(cursor.getColumnIndexOrThrow("Satisfaction"));
        Intrinsics.checkNotNullExpressionValue(epochMilli, "instant");

        // The entity keeps both the exact instant and the calendar date it falls on under
        // offsetMinutes.
        LocalDate localDate = AndroidHelpers.toLocalDateWithOffset(epochMilli, offsetMinutes);

        // The same shift as for feeling ids: a stored 0 becomes 1 and -1 is kept, so the number
        // still lines up with the shifted FeelingEntity id.
        boolean hasFeeling = feeling != -1;
        int feelingId = feeling;
        if (hasFeeling) {
            feelingId = feeling + 1;
        }

        SmokeEntity.Companion companion = SmokeEntity.Companion;
        // A fresh random UUID is made on every call, and the row's _id is never read, so mapping
        // the same row twice yields two entities with different ids.
        UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");

        Duration duration = Duration.ofMillis(durationMillis);
        Intrinsics.checkNotNullExpressionValue(duration, "ofMillis(duration.toLong())");

        return new SmokeEntity(randomUUID, epochMilli, localDate, craving, duration, feelingId, satisfaction, details);
    }
}
