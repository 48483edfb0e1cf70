package app.summary;

import android.content.Context;

import com.dalrimex.smokinglog.database.Database;

import java.time.Instant;
import java.time.LocalDate;

import app.config.DateAndTimeSettings;

import app.logging.Loggable;

import app.time.TimeProvider;

import helpers.AndroidHelpers;

/**
 * Base repository.
 */
public abstract class BaseRepository implements Loggable {
    public final ug.h_2 scope;
    public final TimeProvider timeProvider;
    public final Database database;
    public final nh.u_2 ioDispatcher;

    public BaseRepository(
            Context context,
            nh.x_2 externalScope,
            nh.u_2 ioDispatcher
    ) {
        // Each repository built from a Context gets the shared Database and its own TimeProvider.
        this(Database.Companion.getInstance(context),
                externalScope,
                ioDispatcher,
                new TimeProvider(context)
        );
        pe.b_2.m(context, "context");
    }

    public BaseRepository(
            Database database,
            nh.x_2 externalScope,
            nh.u_2 ioDispatcher,
            TimeProvider timeProvider
    ) {
        pe.b_2.m(externalScope, "externalScope");
        pe.b_2.m(ioDispatcher, "ioDispatcher");
        this.database = database;
        this.timeProvider = timeProvider;
        this.ioDispatcher = ioDispatcher;
        // scope is derived once here from externalScope and ioDispatcher and never reassigned.
        this.scope = externalScope.i().e(ioDispatcher);
    }

    /**
     * A null start returns null, meaning no lower bound. Otherwise the earlier of the start and
     * end is returned: start 100 and end 95 give 95, and equal dates return the start.
     */
    public final LocalDate clampStartDate(LocalDate startDate, LocalDate endDate) {
        if (startDate == null) {
            return null;
        }
        if (endDate == null) {
            TimeProvider timeProvider = this.timeProvider;
            timeProvider.getClass();
            Instant now = Instant.now();
            pe.b_2.l(now, "now()");
            // A missing end means today at the configured offset in minutes, so the day boundary
            // moves with that setting.
            endDate = AndroidHelpers.toLocalDateWithOffset(now, ((DateAndTimeSettings) timeProvider.settings.getValue()).getOffsetMinutes());
        }
        return startDate.compareTo(endDate) > 0 ? endDate : startDate;
    }
}
