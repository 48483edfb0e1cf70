/*
 * Holds the suspended state of migrateLogs between steps. label records where to resume, and the
 * spilled fields keep locals alive across a suspension. On resume, invokeSuspend stores the
 * result, sets the top bit of label and calls migrateLogs again, passing itself.
 */
package migration;

import app.data.SmokingLogDatabase;

/** Continuation state of {@link DatabaseMigrationViewModel#migrateLogs}. */
public final class MigrateLogsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int spilledInt;
    public Object result;
    public int label;
    public SmokingLogDatabase spilledDatabase;
    public Object spilledObject;
    public final DatabaseMigrationViewModel outer;

    public MigrateLogsContinuation(
            final DatabaseMigrationViewModel outer,
            final kotlin.coroutines.Continuation completion
    ) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit marks this call as a resumption; the lower bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null; what the method needs to continue is held in this object's
        // fields.
        return outer.migrateLogs(
                null,
                null,
                this
        );
    }
}
