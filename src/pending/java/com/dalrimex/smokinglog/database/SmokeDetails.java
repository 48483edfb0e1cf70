package com.dalrimex.smokinglog.database;

import androidx.annotation.Keep;

import java.time.Duration;
import java.time.Instant;

import serial.FieldName;

/**
 * A Smoke together with its feeling's emoji and text, the previous smoke's instant and the gap
 * since it, and the two goals in force for it.
 */
@Keep
public interface SmokeDetails extends Smoke {
    String getFeelingEmoji();

    String getFeelingString();

    Duration getPrevious();

    Instant getPreviousInstant();

    int getSmokesPerDayGoal();

    Duration getTimeBetweenSmokesGoal();

    public final class DefaultImpls {

        @FieldName(name = "feelingEmoji")
        public static void getFeelingEmoji$annotations() {
        }

        @FieldName(name = "feelingString")
        public static void getFeelingString$annotations() {
        }

        @FieldName(name = "previousInstant")
        public static void getPreviousInstant$annotations() {
        }

        @FieldName(name = "smokesPerDayGoal")
        public static void getSmokesPerDayGoal$annotations() {
        }

        @FieldName(name = "timeBetweenSmokesGoal")
        public static void getTimeBetweenSmokesGoal$annotations() {
        }
    }
}
