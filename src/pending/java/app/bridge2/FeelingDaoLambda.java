package app.bridge2;

import app.dao.CoroutineScopeHolder;

/**
 * Kind 0 ensures the feelings version through a LogDatabaseDao, and any other kind ensures the
 * goals version through a GoalDaoImpl. target must match the kind, or the cast throws
 * ClassCastException.
 */
public final class FeelingDaoLambda implements ch.l_2 {
    public final TableVersionRepository param;
    public final CoroutineScopeHolder target;
    public final int kind;

    public FeelingDaoLambda(CoroutineScopeHolder coroutineScopeHolder, TableVersionRepository tableVersionRepository, int kind) {
        this.kind = kind;
        this.target = coroutineScopeHolder;
        this.param = tableVersionRepository;
    }

    /**
     * obj is the continuation, handed unchanged to the chosen call.
     */
    @Override
    public final Object g(Object obj) {
        TableVersionRepository tableVersionRepository = this.param;
        CoroutineScopeHolder coroutineScopeHolder = this.target;
        ug.d_2 continuation = (ug.d_2) obj;
        switch (this.kind) {
            case 0:
                LogDatabaseDao logDatabaseDao = (LogDatabaseDao) coroutineScopeHolder;
                return FeelingDao.ensureFeelingsVersion(logDatabaseDao, tableVersionRepository, continuation);
            default:
                GoalDaoImpl goalDaoImpl = (GoalDaoImpl) coroutineScopeHolder;
                return GoalDao.ensureGoalsVersion(goalDaoImpl, tableVersionRepository, continuation);
        }
    }
}
