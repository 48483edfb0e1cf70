package content;

import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.models.GoalType;

import java.util.List;

import core.LazyValue;

import lists.Lists;

import app.prefs.AppValueSource;

import app.stats.GoalProvider;

/**
 * Default goals, one per goal type: smokes per day first, then time between smokes.
 */
public abstract class GoalDefaults {

    public static final List<Goal> goals =

            Lists.listOf(
                    GoalProvider.goalFor(GoalType.SmokesPerDay),
                    GoalProvider.goalFor(GoalType.TimeBetweenSmokes)
            );

    public static final LazyValue defaultsAdapter$delegate = new LazyValue(AppValueSource.goalsDefaults);
}
