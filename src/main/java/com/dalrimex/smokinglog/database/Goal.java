/*
 * Describes a goal for one date: its type, an int value and that value as a Duration, with goals
 * ordered by date; @Json names sit on the empty DefaultImpls methods.
 */
package com.dalrimex.smokinglog.database;

import androidx.annotation.Keep;

import com.dalrimex.smokinglog.models.GoalType;

import java.time.Duration;
import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

import app.stats.GoalProvider;

@Keep
public interface Goal extends Comparable<Goal> {
    public static final GoalProvider Companion = GoalProvider.instance;

    int compareTo(Goal other);

    LocalDate getDate();

    Duration getDuration();

    GoalType getType();

    int getValue();

    public final class DefaultImpls {
        /**
         * Orders by date only, so two goals of different types on the same date compare as 0. A
         * null _this sorts first, and a null other throws.
         */
        public static int compareByDate(Goal _this, Goal other) {
            Intrinsics.checkNotNullParameter(other, "other");
            return _this == null ? -1 : _this.getDate().compareTo(other.getDate());
        }

        /**
         * Treats value as milliseconds, so 5400000 gives 90 minutes.
         */
        public static Duration toDuration(Goal _this) {
            Duration ofMillis = Duration.ofMillis(_this.getValue());
            Intrinsics.checkNotNullExpressionValue(ofMillis, "ofMillis(value.toLong())");
            return ofMillis;
        }

        @Json(name = "date")
        public static void getDate$annotations() {
        }

        @Json(name = "type")
        public static void getType$annotations() {
        }

        @Json(name = "value")
        public static void getValue$annotations() {
        }
    }
}
