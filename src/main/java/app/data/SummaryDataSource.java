package app.data;

/**
 * A companion object shared by several classes; classId tells whose companion it is (20 is
 * HistorySettings', which SummaryAdapter checks to pick the history list density default).
 */
public final class SummaryDataSource {
    public final int classId;

    public SummaryDataSource(int classId, int marker) {
        this.classId = classId;
    }
}
