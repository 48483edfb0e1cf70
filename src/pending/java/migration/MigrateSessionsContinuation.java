package migration;

import app.summary.SummaryEntry;

import scope.CoroutineScopeHolder;

/** Continuation state of {@link DatabaseMigrationViewModel#migrateSessions}. */
public final class MigrateSessionsContinuation extends wg.c_2 {

    public SummaryEntry spilledEntry;
    public int spilledInt;
    public Object result;
    public int label;
    public CoroutineScopeHolder spilledHolder;
    public Object spilledObject;
    public final DatabaseMigrationViewModel outer;

    public MigrateSessionsContinuation(
            final DatabaseMigrationViewModel outer,
            final ug.d_2 completion
    ) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object o(final Object $result) {
        this.result = $result;
        // OR-ing in the sign bit marks a resume and leaves the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // Arguments are null here; the state, including the spilled entry and holder, comes from
        // this object.
        return outer.migrateSessions(
                null,
                null,
                this
        );
    }
}
