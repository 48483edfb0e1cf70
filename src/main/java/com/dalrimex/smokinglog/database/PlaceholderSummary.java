/*
 * Stands in for the summary of a day with no recorded smokes, keeping only the date and the two
 * goals in force.
 */
package com.dalrimex.smokinglog.database;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderSummary implements Summary {
    public final LocalDate date;
    public final int smokesPerDayGoal;
    public final Duration timeBetweenSmokesGoal;

    public PlaceholderSummary(LocalDate date, int smokesPerDayGoal, Duration timeBetweenSmokesGoal) {
        this.date = date;
        this.smokesPerDayGoal = smokesPerDayGoal;
        this.timeBetweenSmokesGoal = timeBetweenSmokesGoal;
    }

    @Override
    public final int compareTo(Summary other) {
        return Summary.DefaultImpls.compareByDate(this, other);
    }

    @Override
    public final int getCount() {
        // With no smokes, the count is 0 and first, last and time between are null.
        return 0;
    }

    @Override
    public final LocalDate getDate() {
        return this.date;
    }

    @Override
    public final Instant getFirst() {
        return null;
    }

    @Override
    public final Instant getLast() {
        return null;
    }

    @Override
    public final Duration getLastWas() {
        // Because getLast is null, durationSinceLast returns null, nextInstant returns null, and
        // durationUntilNext then returns null as well. As a result, last-was, next and next-in are
        // all null.
        return Summary.DefaultImpls.durationSinceLast(this);
    }

    @Override
    public final Instant getNext() {
        return Summary.DefaultImpls.nextInstant(this);
    }

    @Override
    public final Duration getNextIn() {
        return Summary.DefaultImpls.durationUntilNext(this);
    }

    @Override
    public final int getSmokesPerDayGoal() {
        return this.smokesPerDayGoal;
    }

    @Override
    public final Duration getTimeBetween() {
        return null;
    }

    @Override
    public final Duration getTimeBetweenSmokesGoal() {
        return this.timeBetweenSmokesGoal;
    }

    @Override
    public final Duration getTimeSpent() {
        // Returns zero rather than null, unlike the other duration getters here.
        Duration ZERO = Duration.ZERO;
        Intrinsics.checkNotNullExpressionValue(ZERO, "ZERO");
        return ZERO;
    }

    @Override
    public final boolean isEmpty() {
        // Always empty, in line with the count of 0.
        return true;
    }
}
