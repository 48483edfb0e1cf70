package logging;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * The app's log gate: a message is written when logging of every level is switched on, or when its
 * priority is at least {@link #minLevel}. The message is built only when it is written.
 */
public final class Logs {
    /** Writes every level when set (for debugging); off by default. */
    public static final AtomicBoolean alwaysLog = new AtomicBoolean(false);
    /** The lowest priority written while {@link #alwaysLog} is off. */
    public static volatile int minLevel = Log.INFO;

    private Logs() {
    }

    public static void log(int priority, String tag, Throwable throwable, Function0 message) {
        if (!alwaysLog.get() && priority < minLevel) {
            return;
        }
        Object text = message != null ? message.invoke() : null;
        String line = String.valueOf(text);
        if (throwable != null) {
            line = line + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, line);
    }
}
