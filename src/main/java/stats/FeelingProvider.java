package stats;

/**
 * The companion object of {@link com.dalrimex.smokinglog.database.Feeling}.
 */
public final class FeelingProvider {
    public static final FeelingProvider instance = new FeelingProvider();

    private FeelingProvider() {
    }
}
