package app.ads;

import kotlin.jvm.functions.Function0;

/**
 * Log message for a Firebase Analytics instance that could not be obtained.
 */
public final class AnalyticsErrorMessage implements Function0<String> {

    public static final AnalyticsErrorMessage INSTANCE = new AnalyticsErrorMessage();

    private AnalyticsErrorMessage() {
    }

    @Override
    public String invoke() {
        return "Failed to get FirebaseAnalytics instance";
    }
}
