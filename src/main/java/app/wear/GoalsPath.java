/*
 * Shared WearPath for "/goals" with no id, targeted by GoalsSyncCoroutine.
 */
package app.wear;

public final class GoalsPath extends WearPath {
    public static final GoalsPath INSTANCE = new GoalsPath();

    public GoalsPath() {
        super("/goals");
    }
}
