/*
 * Wraps a superclass version-check call as a one-argument function that takes the continuation.
 * kind picks the target. With 0, target is cast to LogDatabaseDao and superEnsureFeelingsVersion
 * runs. With any other value, target is cast to GoalDaoImpl and superEnsureGoalsVersion runs. Both
 * calls get the stored repository.
 */
package app.bridge2;

import logging.LogTagged;
import kotlin.jvm.functions.Function1;

public final class FeelingDaoLambda implements Function1 {
    public final TableVersionRepository repository;
    public final LogTagged target;
    public final int kind;

    public FeelingDaoLambda(LogTagged coroutineScopeHolder, TableVersionRepository tableVersionRepository, int kind) {
        this.kind = kind;
        this.target = coroutineScopeHolder;
        this.repository = tableVersionRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        TableVersionRepository tableVersionRepository = this.repository;
        LogTagged coroutineScopeHolder = this.target;
        // The single argument must be a Continuation. A target whose type does not match kind
        // fails with ClassCastException.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj;
        switch (this.kind) {
            case 0:
                LogDatabaseDao logDatabaseDao = (LogDatabaseDao) coroutineScopeHolder;
                return logDatabaseDao.superEnsureFeelingsVersion(tableVersionRepository, continuation);
            default:
                GoalDaoImpl goalDaoImpl = (GoalDaoImpl) coroutineScopeHolder;
                return goalDaoImpl.superEnsureGoalsVersion(tableVersionRepository, continuation);
        }
    }
}
