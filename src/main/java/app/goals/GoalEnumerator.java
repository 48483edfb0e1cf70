/*
 * Returns, for a requested date, a goal from a list sorted into reverse natural order, moving a
 * shared index from where the previous call stopped rather than searching anew. The constructor
 * rejects an empty list and calls reset to start at one end. goalForDate lets onDateChange restart
 * the walk when the date moves against the direction, records the date, then steps index and
 * currentGoal. The methods that change state are synchronized on the instance.
 */
package app.goals;

import com.dalrimex.models.SortDirection;
import com.dalrimex.smokinglog.database.Goal;

import java.time.LocalDate;
import java.util.Comparator;

import java.util.Collection;
import java.util.List;

import app.ads.GoalEnumeratorCompanion;
import helpers.AndroidHelpers;
import kotlin.jvm.internal.Intrinsics;
import logging.LogTagged;
import kotlin.collections.CollectionsKt;

/*
 * Goals are kept in reverse order; the index points at the goal returned for the last date asked.
 */
public final class GoalEnumerator implements LogTagged {
	public static final GoalEnumeratorCompanion Companion = new GoalEnumeratorCompanion();
	public int index;
	public Goal currentGoal;
	public SortDirection order;
	/**
	 * LocalDate.MIN means no lookup since the last reset, so onDateChange skips its check.
	 */
	public LocalDate currentInterval;
	public final List goals;

	public GoalEnumerator(List goals) {
		SortDirection direction = SortDirection.Descending;
		Intrinsics.checkNotNullParameter(goals, "goals");
		this.order = direction;
		this.currentInterval = LocalDate.MIN;
		if (((Collection) goals).isEmpty()) {
			throw new IllegalArgumentException("No goals supplied");
		}
		Comparator comparator = Comparator.reverseOrder();
		Intrinsics.checkNotNullExpressionValue(comparator, "reverseOrder()");
		this.goals = CollectionsKt.sortedWith((Iterable) goals, comparator);
		synchronized (this) {
			this.order = direction;
			reset();
		}
	}
	
	// Starts over when the date moves against the enumeration order
	public final synchronized void onDateChange(LocalDate date) {
		if (Intrinsics.areEqual(currentInterval, LocalDate.MIN)) {
		  return;
		}
		// With Descending, a date later than the last one, e.g. last Mar 1 then Mar 5, restarts
		// the walk.
		boolean changed = order == SortDirection.Ascending && currentInterval
		  .isAfter(date) || order == SortDirection.Descending && currentInterval
		  .isBefore(date);
		if (changed) {
		  AndroidHelpers.log(this, 4, null, () -> "get() called out of order, resetting index: " + order + " - last: " + currentInterval + " get: " + date);
		  reset();
		}
	}
	
	public final synchronized Goal goalForDate(LocalDate date) {
		onDateChange(date);
		currentInterval = date;
		int ordinal = order.ordinal();
		if (ordinal != 0) {
			if (ordinal == 1) {
				Goal goal = currentGoal;
				if (goal == null) {
					Intrinsics.throwUninitializedPropertyAccessException("goal");
					throw null;
				}
				// Steps forward only when the current goal is dated after the request, stopping at
				// the first goal on or before it; e.g. dates Mar 10, Feb 1, Jan 5 asked for Feb 15
				// from index 0 stop at index 1. With no match, index ends on the last goal.
				if (goal.getDate().isAfter(date)) {
					for (int i = index, size = goals.size(); i < size; i++) {
						index = i;
						Goal candidate = (Goal) goals.get(i);
						currentGoal = candidate;
						if (candidate == null) {
							Intrinsics.throwUninitializedPropertyAccessException("goal");
							throw null;
						}
						if (AndroidHelpers.isOnOrBefore(candidate.getDate(), date)) {
							break;
						}
					}
				}
			}
		} else {
			int start = index;
			// Steps backward only when the previous goal is already on or before the date,
			// stopping where a goal is on or before it and its predecessor is after it, or at
			// position 0.
			if (start != 0 && AndroidHelpers.isOnOrBefore(((Goal) goals.get(start - 1)).getDate(), date)) {
				for (int i = index; -1 < i; i--) {
					index = i;
					Goal candidate = (Goal) goals.get(i);
					currentGoal = candidate;
					if (candidate == null) {
						Intrinsics.throwUninitializedPropertyAccessException("goal");
						throw null;
					}
					if (AndroidHelpers.isOnOrBefore(candidate.getDate(), date) && (i == 0 || ((Goal) goals
						.get(i - 1)).getDate().isAfter(date))) {
						break;
					}
				}
			}
		}
		// When neither branch moved, the goal from the previous call or from reset is returned.
		Goal goal = currentGoal;
		if (goal == null) {
			Intrinsics.throwUninitializedPropertyAccessException("goal");
			throw null;
		}
		return goal;
	}
	
	public final synchronized void reset() {
		int start;
		if (order == SortDirection.Descending) {
			start = 0;
		} else {
			start = goals.size() - 1;
		}
		index = start;
		currentGoal = (Goal) goals.get(start);
		currentInterval = LocalDate.MIN;
	}
	
	@Override
	public final String getLogTag() {
		return "GoalEnumerator";
	}
}
