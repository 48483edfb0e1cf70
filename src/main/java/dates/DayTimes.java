package dates;

import java.time.LocalTime;

/**
 * Times of day the app's day boundaries are measured from.
 */
public final class DayTimes {
    /** A logical day starts at midnight plus the user's day-start offset. */
    public static final LocalTime startTime = LocalTime.MIDNIGHT;

    private DayTimes() {
    }
}
