package app.bridge2;

/**
 * Holds the state of GoalDao.ensureGoalsVersion across suspension. o() stores the resumed value
 * and re-enters that call.
 */
public final class ResumeState extends wg.c_2 {
    public Object value;
    public int state;
    public Object store;
    public TableVersionRepository repository;
    public final GoalDao goalDao;

    public ResumeState(GoalDao goalDao, ug.d_2 continuation) {
        super(continuation);
        this.goalDao = goalDao;
    }

    @Override
    public final Object o(Object obj) {
        this.value = obj;
        // Marks this continuation as resumed before re-entering the suspend call.
        this.state |= Integer.MIN_VALUE;
        return GoalDao.ensureGoalsVersion(this.goalDao, null, this);
    }
}
