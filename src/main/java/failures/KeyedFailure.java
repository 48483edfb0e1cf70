package failures;

import kotlin.jvm.functions.Function0;

/**
 * Log message for a setting that could not be read: "Failed to get '<key>'". The kind tells
 * which read failed; the message is the same for all of them.
 */
public final class KeyedFailure implements Function0<String> {
    public final String key;
    public final int kind;

    public KeyedFailure(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return "Failed to get '" + key + "'";
    }
}
