/*
 * Holds the suspended state of FeelingDao.ensureFeelingsVersion: a resume result, a step label and
 * two saved values.
 */
package app.bridge2;

public final class FeelingDaoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FeelingDao dao;
    public Object result;
    public int label;
    public Object savedFeelings;
    public TableVersionRepository savedState;

    public FeelingDaoContinuation(FeelingDao feelingDao, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.dao = feelingDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters ensureFeelingsVersion with a null first
        // argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.dao.ensureFeelingsVersion(null, this);
    }
}
