/*
 * Base for the repositories in this package. It holds the database, a TimeProvider, the IO
 * dispatcher and a coroutine context built from an external scope. Subclasses pass ioDispatcher or
 * scope to withContext to run their loaders and savers. clampStartDate bounds a start date by an
 * end date that defaults to today.
 */
package app.summary;

import android.content.Context;

import com.dalrimex.smokinglog.database.Database;

import java.time.Instant;
import java.time.LocalDate;

import app.config.DateAndTimeSettings;

import logging.LogTagged;

import app.time.TimeProvider;

import helpers.AndroidHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base repository.
 */
public abstract class BaseRepository implements LogTagged {
    /**
     * The external scope's context with ioDispatcher in place of any dispatcher it held; its job
     * and other elements are kept, so work run with it belongs to that scope.
     */
    public final kotlin.coroutines.CoroutineContext scope;
    public final TimeProvider timeProvider;
    public final Database database;
    public final kotlinx.coroutines.CoroutineDispatcher ioDispatcher;

    public BaseRepository(
            Context context,
            kotlinx.coroutines.CoroutineScope externalScope,
            kotlinx.coroutines.CoroutineDispatcher ioDispatcher
    ) {
        this(Database.Companion.getInstance(context),
                externalScope,
                ioDispatcher,
                new TimeProvider(context)
        );
        // This runs only after the delegated constructor has finished, so a null context has
        // already reached Database.Companion.getInstance and the TimeProvider constructor by the
        // time it is checked.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public BaseRepository(
            Database database,
            kotlinx.coroutines.CoroutineScope externalScope,
            kotlinx.coroutines.CoroutineDispatcher ioDispatcher,
            TimeProvider timeProvider
    ) {
        Intrinsics.checkNotNullParameter(externalScope, "externalScope");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.database = database;
        this.timeProvider = timeProvider;
        this.ioDispatcher = ioDispatcher;
        this.scope = externalScope.getCoroutineContext().plus(ioDispatcher);
    }

    /**
     * Returns the earlier of the two dates. For example, start epoch day 100 and end 95 give 95,
     * and start 90 with end 95 gives 90. A null start is returned as null.
     */
    public final LocalDate clampStartDate(LocalDate startDate, LocalDate endDate) {
        if (startDate == null) {
            return null;
        }
        if (endDate == null) {
            // A null end means today: the current instant turned into a local date with the offset
            // minutes from the TimeProvider's current settings.
            TimeProvider timeProvider = this.timeProvider;
            timeProvider.getClass();
            Instant now = Instant.now();
            Intrinsics.checkNotNullExpressionValue(now, "now()");
            endDate = AndroidHelpers.toLocalDateWithOffset(now, ((DateAndTimeSettings) timeProvider.settings.getValue()).getOffsetMinutes());
        }
        return startDate.compareTo(endDate) > 0 ? endDate : startDate;
    }
}
