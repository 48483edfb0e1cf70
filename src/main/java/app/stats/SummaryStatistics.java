/*
 * Computes totals and averages over a list of Summary rows once, in the constructor, and stores
 * them in public fields. Each time average divides only by the entries that gave a positive value.
 * An empty list leaves every result at zero.
 */
package app.stats;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import com.dalrimex.smokinglog.database.Summary;

import java.time.Duration;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.math.MathKt;

/** Calculates averages and totals for a list of summaries. */
public final class SummaryStatistics {
	public Duration averageTimeBetween;
	public Duration averageTimeSpent;
	public double averageCount;
	public Duration totalTimeSpent;
	public int totalCount;
	public final List entries;

	public SummaryStatistics(List list) {
		Objects.requireNonNull(list, "entries");
		this.entries = (List) list;
		Duration ZERO = Duration.ZERO;
		this.averageTimeBetween = ZERO;
		ZERO = Duration.ZERO;
		this.averageTimeSpent = ZERO;
		ZERO = Duration.ZERO;
		this.totalTimeSpent = ZERO;
		// For a non-empty list this is later replaced by the sum of the counts, so it holds the
		// list size only when the list is empty.
		this.totalCount = this.entries.size();
		if (!((Collection) list).isEmpty()) {
			double entryCount = 0.0;
			double countSum = 0.0;
			double timeBetweenCount = 0.0;
			double timeBetweenSum = 0.0;
			double timeSpentCount = 0.0;
			double timeSpentSum = 0.0;
			double millis;

			for (Summary next : (List<Summary>) list) {
				double count = next.getCount();
				++entryCount;
				countSum += count;

				Duration timeBetween = next.getTimeBetween();
				// A null or non-positive time between is left out of both its sum and its count.
				millis = timeBetween != null ? timeBetween.toMillis() : 0L;
				if (millis > 0.0)
				{
					++timeBetweenCount;
					timeBetweenSum += millis;
				}

				millis = (double) next.getTimeSpent().toMillis();
				if (millis > 0.0)
				{
					++timeSpentCount;
					timeSpentSum += millis;
				}
			}

			// Each average is 0 when nothing was counted or the total is 0
			double d;
			// Example: counts 3, 4 and 4 give 11 / 3 = 3.667; times 4 that is 14.67, which rounds
			// to 15, so averageCount is 3.75.
			if (entryCount > 0.0) {
				if (countSum == 0.0) {
					d = 0.0;
				} else {
					d = countSum / entryCount;
				}
			} else {
				d = 0.0;
			}

			// Rounded to the nearest quarter
			this.averageCount = MathKt.roundToInt(d * 4.0) / 4.0;
			if (timeBetweenCount > 0.0) {
				if (timeBetweenSum == 0.0) {
					d = 0.0;
				} else {
					// Example: times of 0, 60000 and 120000 ms count two entries and average 90000
					// ms.
					d = timeBetweenSum / timeBetweenCount;
				}
			} else {
				d = 0.0;
			}

			// The cast to long drops any fraction of a millisecond.
			Duration averageBetween = Duration.ofMillis((long) d);

			this.averageTimeBetween = averageBetween;
			d = 0.0;
			if (timeSpentCount > 0.0) {
				if (timeSpentSum == 0.0) {
					d = 0.0;
				} else {
					d = timeSpentSum / timeSpentCount;
				}
			}

			Duration averageSpent = Duration.ofMillis((long) d);

			this.averageTimeSpent = averageSpent;
			Summary firstSummary = (Summary) CollectionsKt.firstOrNull(this.entries);
			if (firstSummary != null) {
				firstSummary.getDate();
			}

			Summary lastSummary = (Summary) CollectionsKt.lastOrNull(this.entries);
			if (lastSummary != null) {
				lastSummary.getDate();
			}

			// totalCount becomes the sum of all counts, not the number of entries.
			this.totalCount = (int) countSum;
			Duration totalSpent = Duration.ofMillis((long) timeSpentSum);

			this.totalTimeSpent = totalSpent;
		}
	}

	public SummaryStatistics() {
		// The no-argument form uses an empty list, so all results stay zero.
		this(EmptyList.INSTANCE);
	}
}
