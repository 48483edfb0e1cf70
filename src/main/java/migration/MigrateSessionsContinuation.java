/*
 * Keeps what migrateSessions needs across suspensions: the resume label, the last result and the
 * spilled store, holder, integer and object. When the coroutine resumes, invokeSuspend records the
 * result, sets label's top bit and hands itself back to migrateSessions.
 */
package migration;

import app.summary.SmokeStore;

import logging.LogTagged;

/** Continuation state of {@link DatabaseMigrationViewModel#migrateSessions}. */
public final class MigrateSessionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public SmokeStore spilledEntry;
    public int spilledInt;
    public Object result;
    public int label;
    public LogTagged spilledHolder;
    public Object spilledObject;
    public final DatabaseMigrationViewModel outer;

    public MigrateSessionsContinuation(
            final DatabaseMigrationViewModel outer,
            final kotlin.coroutines.Continuation completion
    ) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the top bit flags a resumption without losing the stored resume point.
        this.label |= Integer.MIN_VALUE;
        // Null is passed for both arguments, since the state to continue comes from this object.
        return outer.migrateSessions(
                null,
                null,
                this
        );
    }
}
