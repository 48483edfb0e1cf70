package app.bridge2;

public final class FeelingDaoContinuation extends wg.c_2 {
    public final FeelingDao dao;
    public Object result;
    public int label;
    public Object savedFeelings;
    public TableVersionRepository savedState;

    public FeelingDaoContinuation(FeelingDao feelingDao, ug.d_2 continuation) {
        super(continuation);
        this.dao = feelingDao;
    }

    /**
     * Stores the resumed result and sets the sign bit of label before re-entering
     * ensureFeelingsVersion with this continuation and a null repository.
     */
    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FeelingDao.ensureFeelingsVersion(this.dao, null, this);
    }
}
