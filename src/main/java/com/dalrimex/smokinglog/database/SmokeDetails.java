/*
 * Extends a smoke with its feeling's emoji and text, the previous smoke's instant and the gap
 * since it, and the two goals in force. DefaultImpls only carries @Json names for these
 * properties.
 */
package com.dalrimex.smokinglog.database;

import androidx.annotation.Keep;

import java.time.Duration;
import java.time.Instant;

import com.squareup.moshi.Json;

@Keep
public interface SmokeDetails extends Smoke {
    String getFeelingEmoji();

    String getFeelingString();

    Duration getPrevious();

    Instant getPreviousInstant();

    int getSmokesPerDayGoal();

    Duration getTimeBetweenSmokesGoal();

    public final class DefaultImpls {

        @Json(name = "feelingEmoji")
        public static void getFeelingEmoji$annotations() {
        }

        @Json(name = "feelingString")
        public static void getFeelingString$annotations() {
        }

        @Json(name = "previousInstant")
        public static void getPreviousInstant$annotations() {
        }

        @Json(name = "smokesPerDayGoal")
        public static void getSmokesPerDayGoal$annotations() {
        }

        @Json(name = "timeBetweenSmokesGoal")
        public static void getTimeBetweenSmokesGoal$annotations() {
        }
    }
}
