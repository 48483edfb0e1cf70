package app.bridge2;

/**
 * Holds the state of GoalDao.ensureGoalsVersion across suspension. invokeSuspend() stores the resumed value
 * and re-enters that call.
 */
public final class ResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int state;
    public Object store;
    public TableVersionRepository repository;
    public final GoalDao goalDao;

    public ResumeState(GoalDao goalDao, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.goalDao = goalDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks this continuation as resumed before re-entering the suspend call.
        this.state |= Integer.MIN_VALUE;
        return this.goalDao.ensureGoalsVersion(null, this);
    }
}
