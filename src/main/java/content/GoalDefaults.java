/*
 * Holds the two default goals, SmokesPerDay then TimeBetweenSmokes, as built by
 * GoalProvider.goalFor. It also supplies GoalEntity rows from AppValueSource.GOALS_DEFAULTS, built
 * lazily.
 */
package content;

import com.dalrimex.smokinglog.database.Goal;
import com.dalrimex.smokinglog.models.GoalType;

import com.dalrimex.smokinglog.database.entities.GoalEntity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import app.prefs.AppValueSource;

import app.stats.GoalProvider;

public abstract class GoalDefaults {

    public static final List<Goal> goals =

            CollectionsKt.listOf(
                    GoalProvider.goalFor(GoalType.SmokesPerDay),
                    GoalProvider.goalFor(GoalType.TimeBetweenSmokes)
            );

    /**
     * Computed on the first getDefaultsAdapter call and cached for every later call.
     */
    public static final Lazy defaultsAdapter$delegate = LazyKt.lazy(AppValueSource.GOALS_DEFAULTS);

    /** The default goal rows the database is seeded with. */
    public static final List<GoalEntity> getDefaultsAdapter() {
        return (List<GoalEntity>) defaultsAdapter$delegate.getValue();
    }
}
