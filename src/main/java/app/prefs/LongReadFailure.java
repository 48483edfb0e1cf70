package app.prefs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/* Log message for a failed getLong read that is retried with getInt. */
public final class LongReadFailure extends Lambda implements Function0 {
    public final long mDefaultValue;
    public final String mKey;

    public LongReadFailure(String key, long defaultValue) {
        super(0);
        mKey          = key;
        mDefaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        // The text says the read will be retried with getInt; this class only builds the message.
        return "Error in getLong, key: " + mKey + ", defaultValue:" + mDefaultValue + ". Trying to getInt";
    }
}
