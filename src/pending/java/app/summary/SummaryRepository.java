package app.summary;

import android.content.Context;

import com.dalrimex.smokinglog.Application;

import java.time.LocalDate;

public final class SummaryRepository extends BaseRepository {
    public SummaryRepository(Context context) {
        super(context,
                Application.applicationScope,
                nh.g0_2.b);
        pe.b_2.m(context, "context");
        pe.b_2.m(Application.applicationScope, "externalScope");
        pe.b_2.m(nh.g0_2.b, "ioDispatcher");
    }

    /**
     * The method is static, so the repository is passed in explicitly. It must be non-null because
     * its ioDispatcher is read.
     */
    public static final Object loadSummary(SummaryRepository repository, LocalDate date, ug.d_2 continuation) {
        // Loads run on ioDispatcher, while saves in the sibling repositories use scope.
        return pe.d_2.M(continuation, repository.ioDispatcher, new LoadSummaryAction(repository, date, null));
    }

    public final Object loadSummaryBetween(
            final LocalDate date1,
            final LocalDate date2,
            final ug.d_2 continuation
    ) {
        // date1 and date2 are passed through in the order given; nothing here reorders or checks
        // them.
        final SummariesBetween action = new SummariesBetween(this, date1, date2, null);
        return pe.d_2.M(continuation, this.ioDispatcher, action);
    }

    @Override
    public final String getLogTag() {
        return "SummaryRepository";
    }
}
