/*
 * Maps a GoalType to one of two shared Goal objects created once in the static block.
 */
package app.stats;

import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.models.GoalType;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/** Helper class used to provide the correct implementation of a [Goal]. */
public final class GoalProvider
{
	public static final GoalProvider instance;
	public static final com.dalrimex.smokinglog.database.SmokesPerDayGoal countGoal;
	public static final com.dalrimex.smokinglog.database.TimeBetweenSmokesGoal timeGoal;

	/**
	 * Ordinal 0 returns countGoal and ordinal 1 returns timeGoal, the same object on every call;
	 * any other ordinal throws NoWhenBranchMatchedException.
	 */
	public static Goal goalFor(GoalType type) {
		Objects.requireNonNull(type, "type");
		int i = type.ordinal();
		Object goal;
		if (i != 0) {
			if (i == 1) {
				goal = timeGoal;
			} else {
				throw new NoWhenBranchMatchedException();
			}
		} else {
			goal = countGoal;
		}

		return (Goal) goal;
	}

	static {
		instance = new GoalProvider();
		countGoal = new com.dalrimex.smokinglog.database.SmokesPerDayGoal();
		timeGoal = new com.dalrimex.smokinglog.database.TimeBetweenSmokesGoal();
	}
}
