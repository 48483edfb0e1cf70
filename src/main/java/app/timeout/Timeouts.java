/*
 * Shared durations: a one-second short timeout and a ten-minute long timeout.
 */
package app.timeout;

import java.time.Duration;

public abstract class Timeouts {
    public static final Duration SHORT_TIMEOUT = Duration.ofSeconds(1);
    public static final Duration LONG_TIMEOUT = Duration.ofMinutes(10);
}
