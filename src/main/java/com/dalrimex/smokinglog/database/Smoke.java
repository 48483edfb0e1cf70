/*
 * Describes one recorded smoke: its id, instant, date, time, duration, craving and satisfaction,
 * its feeling id and its notes. DefaultImpls holds shared bodies for implementations: ordering by
 * instant, the local time of day and the time elapsed since the smoke. It also carries the @Json
 * names for the stored properties.
 */
package com.dalrimex.smokinglog.database;

import androidx.annotation.Keep;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

@Keep
public interface Smoke extends Comparable<Smoke> {
    int compareTo(Smoke other);

    int getCraving();

    LocalDate getDate();

    Duration getDuration();

    int getFeelingId();

    UUID getId();

    Instant getInstant();

    String getNotes();

    int getSatisfaction();

    LocalTime getTime();

    Duration getTimeSince();

    public final class DefaultImpls {
        /**
         * Orders by instant. A null _this sorts first, and a null other throws.
         */
        public static int compareByInstant(Smoke _this, Smoke other) {
            Intrinsics.checkNotNullParameter(other, "other");
            return _this == null ? -1 : _this.getInstant().compareTo(other.getInstant());
        }

        /**
         * Uses the device's current time zone, so the result shifts if the zone changes. For
         * example, an instant at 22:30 UTC reads as 23:30 in a zone one hour ahead.
         */
        public static LocalTime timeOfDay(Smoke _this) {
            LocalTime localTime = ZonedDateTime.ofInstant(_this.getInstant(), ZoneId.systemDefault()).toLocalTime();
            Intrinsics.checkNotNullExpressionValue(localTime, "ofInstant(instant, ZoneI\u2026mDefault()).toLocalTime()");
            return localTime;
        }

        /**
         * Measured from the instant to now. An instant in the future gives a negative duration,
         * which is not clamped here.
         */
        public static Duration timeSince(Smoke _this) {
            Duration between = Duration.between(_this.getInstant(), Instant.now());
            Intrinsics.checkNotNullExpressionValue(between, "between(instant, Instant.now())");
            return between;
        }

        @Json(name = "craving")
        public static void getCraving$annotations() {
        }

        @Json(name = "date")
        public static void getDate$annotations() {
        }

        @Json(name = "duration")
        public static void getDuration$annotations() {
        }

        @Json(name = "feelingId")
        public static void getFeelingId$annotations() {
        }

        @Json(name = "id")
        public static void getId$annotations() {
        }

        @Json(name = "instant")
        public static void getInstant$annotations() {
        }

        @Json(name = "notes")
        public static void getNotes$annotations() {
        }

        @Json(name = "satisfaction")
        public static void getSatisfaction$annotations() {
        }
    }
}
