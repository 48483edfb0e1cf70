package app.connection;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

/**
 * Helpers that call newer platform APIs directly.
 */
public abstract class CompatHelper {

    /**
     * Creates an empty builder for a {@link WindowInsets} instance.
     *
     * @return a builder for a {@link WindowInsets} instance
     */
    public static WindowInsets.Builder newInsetsBuilder() {
        // WindowInsets.Builder exists only from API 29, so callers must check the platform level
        // before calling.
        return new WindowInsets.Builder();
    }

    /**
     * Creates a builder for {@link WindowInsets} instance with initial values copied from the given insets.
     *
     * @param insets The source insets to initialize from.
     * @return a builder for {@link WindowInsets} instance with initial values copied from the given insets.
     */
    public static WindowInsets.Builder copyInsetsBuilder(final WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    /**
     * Sets the stable insets on the given builder.
     *
     * @param builder      The builder to update.
     * @param stableInsets The stable insets to set.
     */
    public static void setStableInsets(final WindowInsets.Builder builder, final Insets stableInsets) {
        // Mutates the given builder in place and returns nothing, so chained builder calls cannot
        // use it.
        builder.setStableInsets(stableInsets);
    }

    /**
     * Sets the system window insets on the given builder.
     *
     * @param builder      The builder to update.
     * @param systemInsets The system window insets to set.
     */
    public static void setSystemInsets(final WindowInsets.Builder builder, final Insets systemInsets) {
        builder.setSystemWindowInsets(systemInsets);
    }

    /**
     * Flags come first here, but Context.bindService takes them after the intent and before the
     * executor. The executor overload needs API 29, which ConnectionTracker checks before calling.
     */
    public static boolean bindServiceCompat(final int flags, final Context context, final Intent intent, final ServiceConnection serviceConnection, final Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
