package stats;

/**
 * The companion object of {@link com.dalrimex.smokinglog.database.Summary}.
 */
public final class SummaryProvider {
    public static final SummaryProvider instance = new SummaryProvider();

    private SummaryProvider() {
    }
}
