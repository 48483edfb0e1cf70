/*
 * Describes one day's smoking summary: the count, the first and last instants, the time between,
 * the time spent and the two goals in force. The DefaultImpls helpers derive the rest from
 * getLast: time since the last smoke, when the next smoke falls due under the time-between goal,
 * and how long remains until then. Each of these is null when there is no last smoke.
 */
package com.dalrimex.smokinglog.database;

import androidx.annotation.Keep;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

import stats.SummaryProvider;

@Keep
public interface Summary extends Comparable<Summary> {
    public static final SummaryProvider Companion = SummaryProvider.instance;

    int compareTo(Summary other);

    int getCount();

    LocalDate getDate();

    Instant getFirst();

    Instant getLast();

    Duration getLastWas();

    Instant getNext();

    Duration getNextIn();

    int getSmokesPerDayGoal();

    Duration getTimeBetween();

    Duration getTimeBetweenSmokesGoal();

    Duration getTimeSpent();

    boolean isEmpty();

    public final class DefaultImpls {
        /**
         * Orders by date. A null _this sorts first, and a null other throws.
         */
        public static int compareByDate(Summary _this, Summary other) {
            Intrinsics.checkNotNullParameter(other, "other");
            return _this == null ? -1 : _this.getDate().compareTo(other.getDate());
        }

        /**
         * Clamped to zero if the last instant is ahead of now, for example after a clock change.
         */
        public static Duration durationSinceLast(Summary _this) {
            Instant last = _this.getLast();
            if (last == null) {
                return null;
            }
            Duration between = Duration.between(last, Instant.now());
            if (between.isNegative()) {
                between = Duration.ZERO;
            }
            return between;
        }

        /**
         * Last smoke plus the goal gap: a last smoke at 08:00 with a 2-hour goal gives 10:00.
         */
        public static Instant nextInstant(Summary _this) {
            Instant last = _this.getLast();
            if (last != null) {
                return last.plus(_this.getTimeBetweenSmokesGoal());
            }
            return null;
        }

        /**
         * Goes through getNext, so an override of it is honoured. At 09:15, the example above
         * leaves 45 minutes; at 10:30 the result would be negative and is clamped to zero.
         */
        public static Duration durationUntilNext(Summary _this) {
            Instant instant = _this.getNext();
            if (instant == null) {
                return null;
            }
            Duration between = Duration.between(Instant.now(), instant);
            if (between.isNegative()) {
                between = Duration.ZERO;
            }
            return between;
        }

        @Json(name = "count")
        public static void getCount$annotations() {
        }

        @Json(name = "date")
        public static void getDate$annotations() {
        }

        @Json(name = "first")
        public static void getFirst$annotations() {
        }

        @Json(name = "last")
        public static void getLast$annotations() {
        }

        @Json(name = "smokesPerDayGoal")
        public static void getSmokesPerDayGoal$annotations() {
        }

        @Json(name = "timeBetween")
        public static void getTimeBetween$annotations() {
        }

        @Json(name = "timeBetweenSmokesGoal")
        public static void getTimeBetweenSmokesGoal$annotations() {
        }

        @Json(name = "timeSpent")
        public static void getTimeSpent$annotations() {
        }
    }
}
