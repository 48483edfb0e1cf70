/*
 * Holds one day's smokes together with the user's goals for daily count and spacing. The
 * constructor derives the summary figures once: smoke count, total time spent, first and last
 * instants, and the average gap. The getters return these stored values. compareTo and the
 * last-was and next getters pass this to helpers in Summary.DefaultImpls. Equality, hashing, copy
 * and toString use only the four constructor inputs, and the smokes list is compared in the order
 * it was supplied.
 */
package com.dalrimex.smokinglog.database.models;

import com.dalrimex.smokinglog.database.Smoke;
import com.dalrimex.smokinglog.database.Summary;

import com.squareup.moshi.Json;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Comparator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * An implementation of the {@link Summary} interface, representing the summarized data for a specific day.
 */
public final class SummaryModel implements Summary {

    /**
     * The day on which these smokes were smoked.
     */
    public final LocalDate date;

    /**
     * The goal for the number of smokes a user wants to smoke per day.
     */
    public final int smokesPerDayGoal;

    /**
     * The goal for the amount of time a user wants to wait between smokes.
     */
    public final Duration timeBetweenSmokesGoal;

    /**
     * The list of smokes for the given date.
     */
    public final List smokes;

    /**
     * The number of smokes in this {@link Summary}.
     */
    public final int count;

    /**
     * The total amount of time spent smoking in this period.
     */
    public final Duration timeSpent;

    /**
     * The first {@link Instant} in this period, or null when there are no smokes.
     */
    public final Instant first;

    /**
     * The most recent {@link Instant} in this period, or null when there are no smokes.
     */
    public final Instant last;

    /**
     * The average amount of time between smokes for this {@link Summary}.
     */
    public final Duration timeBetween;

    /**
     * The derived fields come from a sorted copy. The smokes field keeps the list exactly as
     * passed, and that list is what equals and hashCode compare.
     */
    public SummaryModel(@Json(name = "date") LocalDate date, @Json(name = "smokesPerDayGoal") int smokesPerDayGoal,
            @Json(name = "timeBetweenSmokesGoal") Duration timeBetweenSmokesGoal, List<? extends Smoke> smokes) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(timeBetweenSmokesGoal, "timeBetweenSmokesGoal");
        Intrinsics.checkNotNullParameter(smokes, "smokes");
        this.date = date;
        this.smokesPerDayGoal = smokesPerDayGoal;
        this.timeBetweenSmokesGoal = timeBetweenSmokesGoal;
        this.smokes = smokes;
        // The sort uses Smoke's own ordering, reversed.
        Comparator comparator = Comparator.reverseOrder();
        Intrinsics.checkNotNullExpressionValue(comparator, "reverseOrder()");
        // Newest smoke first, oldest last
        List orderedSmokes = CollectionsKt.sortedWith((Iterable) smokes, comparator);
        count = orderedSmokes.size();
        // Durations are summed as whole milliseconds, so each smoke's sub-millisecond part is
        // dropped. For example, smokes of 90 s and 30 s give 120,000 ms, which is two minutes.
        Duration duration = Duration.ofMillis(orderedSmokes.stream()
                .mapToLong(smoke -> ((Smoke) smoke).getDuration().toMillis()).sum());
        Intrinsics.checkNotNullExpressionValue(duration, "ofMillis(orderedSmokes.s\u2026ation.toMillis() }.sum())");
        timeSpent = duration;
        if (count > 0) {
            // first comes from the element sorted last, and last comes from element 0.
            first = ((Smoke) orderedSmokes.get(orderedSmokes.size() - 1)).getInstant();
            last = ((Smoke) orderedSmokes.get(0)).getInstant();
            // The average gap is the span from first to last divided by the number of gaps,
            // truncated to whole milliseconds. For example, smokes at 08:00, 10:00 and 14:00 span
            // 21,600,000 ms; divided by 2 that gives 10,800,000 ms, three hours. With a single
            // smoke there is no gap, so the value is null.
            timeBetween = count > 1 ? Duration.ofMillis(Duration.between(first, last).toMillis() / (count - 1)) : null;
        } else {
            // With no smokes, count is 0, timeSpent is zero, and first, last and timeBetween are
            // null.
            timeBetween = null;
            first = null;
            last = null;
        }
    }

    public SummaryModel(@Json(name = "date") LocalDate date, @Json(name = "smokesPerDayGoal") int smokesPerDayGoal,
            @Json(name = "timeBetweenSmokesGoal") Duration timeBetweenSmokesGoal) {
        // Builds a summary with no smokes; the shared empty list gives count 0 and null instants.
        this(date, smokesPerDayGoal, timeBetweenSmokesGoal, EmptyList.INSTANCE);
    }

    @Override
    public final int compareTo(Summary summary) {
        return Summary.DefaultImpls.compareByDate(this, summary);
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final LocalDate getDate() {
        return date;
    }

    @Override
    public final Instant getFirst() {
        return first;
    }

    @Override
    public final Instant getLast() {
        return last;
    }

    @Override
    public final Duration getLastWas() {
        // This value is computed by the interface helper on every call, not stored.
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
        return smokesPerDayGoal;
    }

    @Override
    public final Duration getTimeBetween() {
        return timeBetween;
    }

    @Override
    public final Duration getTimeBetweenSmokesGoal() {
        return timeBetweenSmokesGoal;
    }

    @Override
    public final Duration getTimeSpent() {
        return timeSpent;
    }

    @Override
    public final boolean isEmpty() {
        // count is a list size and never negative, so this is true exactly when there are no
        // smokes.
        return getCount() <= 0;
    }

    /**
     * These empty static methods exist only to carry the JSON name annotations for the derived
     * properties.
     */
    @Json(name = "count")
    public static void getCount$annotations() {}

    @Json(name = "first")
    public static void getFirst$annotations() {}

    @Json(name = "last")
    public static void getLast$annotations() {}

    /**
     * timeBetween is serialized under the name average.
     */
    @Json(name = "average")
    public static void getTimeBetween$annotations() {}

    @Json(name = "timeSpent")
    public static void getTimeSpent$annotations() {}

    /**
     * Builds a new model, so all derived figures are recomputed from the given smokes.
     */
    public final SummaryModel copy(@Json(name = "date") LocalDate date, @Json(name = "smokesPerDayGoal") int smokesPerDayGoal,
            @Json(name = "timeBetweenSmokesGoal") Duration timeBetweenSmokesGoal, List<? extends Smoke> smokes) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(timeBetweenSmokesGoal, "timeBetweenSmokesGoal");
        Intrinsics.checkNotNullParameter(smokes, "smokes");
        return new SummaryModel(date, smokesPerDayGoal, timeBetweenSmokesGoal, smokes);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(o instanceof SummaryModel)) {
            return false;
        }
        SummaryModel other = (SummaryModel) o;
        if (!Intrinsics.areEqual(date, other.date)) {
            return false;
        }
        if (smokesPerDayGoal != other.smokesPerDayGoal) {
            return false;
        }
        if (!Intrinsics.areEqual(timeBetweenSmokesGoal, other.timeBetweenSmokesGoal)) {
            return false;
        }
        // List equality depends on order, so the same smokes in a different order make two models
        // unequal even though their derived figures match.
        if (!Intrinsics.areEqual(smokes, other.smokes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, using the multiplier 31: ((date·31 +
        // goal)·31 + goal duration)·31 + smokes.
        int result = (date.hashCode() * 31 + smokesPerDayGoal) * 31;
        result = (timeBetweenSmokesGoal.hashCode() + result) * 31;
        return smokes.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Derived figures are left out; only the constructor inputs are printed.
        return "SummaryModel(date=" + date + ", smokesPerDayGoal=" + smokesPerDayGoal + ", timeBetweenSmokesGoal="
                + timeBetweenSmokesGoal + ", smokes=" + smokes + ")";
    }
}
