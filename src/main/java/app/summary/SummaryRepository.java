/*
 * Summary loading on the IO dispatcher. A single date is handled by SummaryByDateLoader and a pair
 * of dates by SummariesBetween, each run through withContext.
 */
package app.summary;

import android.content.Context;

import com.dalrimex.smokinglog.Application;

import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryRepository extends BaseRepository {
    public SummaryRepository(Context context) {
        super(context,
                Application.applicationScope,
                kotlinx.coroutines.Dispatchers.getIO());
        // These checks run after the super call has already used the same three values.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(Application.applicationScope, "externalScope");
        Intrinsics.checkNotNullParameter(kotlinx.coroutines.Dispatchers.getIO(), "ioDispatcher");
    }

    /**
     * Static form that takes the repository explicitly. It uses only ioDispatcher, so the loader
     * keeps the caller's job.
     */
    public static final Object loadSummary(SummaryRepository repository, LocalDate date, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(repository.ioDispatcher, new SummaryByDateLoader(repository, date), continuation);
    }

    public final Object loadSummaryBetween(
            final LocalDate date1,
            final LocalDate date2,
            final kotlin.coroutines.Continuation continuation
    ) {
        // The two dates are passed to SummariesBetween unchanged, with no ordering or null check
        // here.
        final SummariesBetween action = new SummariesBetween(this, date1, date2);
        return kotlinx.coroutines.BuildersKt.withContext(this.ioDispatcher, action, continuation);
    }

    @Override
    public final String getLogTag() {
        return "SummaryRepository";
    }
}
