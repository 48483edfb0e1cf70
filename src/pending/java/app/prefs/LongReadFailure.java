package app.prefs;

import operators.a_2;

import dh.g_2;

/* Log message for a failed getLong read that is retried with getInt. */
public final class LongReadFailure extends g_2 implements a_2 {
    public final long mDefaultValue;
    public final String mKey;

    public LongReadFailure(String key, long defaultValue) {
        super(0);
        mKey          = key;
        mDefaultValue = defaultValue;
    }

    @Override
    public final Object b() {
        // The text says the read will be retried with getInt; this class only builds the message.
        return "Error in getLong, key: " + mKey + ", defaultValue:" + mDefaultValue + ". Trying to getInt";
    }
}
