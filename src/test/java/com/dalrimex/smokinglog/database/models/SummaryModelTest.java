/*
 * Builds SummaryModel directly from smoke entities and checks the values it derives: the count,
 * the total time spent, the earliest and latest times, and the mean gap between smokes, including
 * the cases with one smoke and with none.
 */
package com.dalrimex.smokinglog.database.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrimex.smokinglog.database.entities.SmokeEntity;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SummaryModelTest {

    /**
     * Only the instant and the duration vary; every other field is the same for all smokes.
     */
    private static SmokeEntity smoke(String instant, long minutes) {
        Instant at = Instant.parse(instant);
        return new SmokeEntity(UUID.randomUUID(), at, LocalDate.of(2026, 12, 16), 3,
                Duration.ofMinutes(minutes), 1, 2, null);
    }

    @Test
    public void countsTheDaysSmokesAndTheirTimes() {
        // The smokes are given out of order. The time spent is 7+5+6 = 18 minutes. The first is
        // 08:00 and the last is 12:00. The time between is the 4 hours from first to last spread
        // over 2 gaps, which gives 2 hours.
        SummaryModel summary = new SummaryModel(LocalDate.of(2026, 12, 16), 10, Duration.ofHours(1),
                Arrays.asList(smoke("2026-12-16T12:00:00Z", 7), smoke("2026-12-16T08:00:00Z", 5),
                        smoke("2026-12-16T10:00:00Z", 6)));

        assertEquals(3, summary.getCount());
        assertEquals(Duration.ofMinutes(18), summary.timeSpent);
        assertEquals(Instant.parse("2026-12-16T08:00:00Z"), summary.first);
        assertEquals(Instant.parse("2026-12-16T12:00:00Z"), summary.last);
        assertEquals(Duration.ofHours(2), summary.timeBetween);
    }

    @Test
    public void aDayWithOneOrNoSmokeHasNoTimeBetween() {
        SummaryModel one = new SummaryModel(LocalDate.of(2026, 12, 16), 10, Duration.ofHours(1),
                Collections.singletonList(smoke("2026-12-16T08:00:00Z", 5)));
        assertEquals(1, one.getCount());
        // One smoke has no gap, so timeBetween is null and not zero.
        assertNull(one.timeBetween);

        // Without a list there are no smokes, so timeSpent is Duration.ZERO and first is null.
        SummaryModel none = new SummaryModel(LocalDate.of(2026, 12, 16), 10, Duration.ofHours(1));
        assertEquals(0, none.getCount());
        assertEquals(Duration.ZERO, none.timeSpent);
        assertNull(none.first);
    }
}
