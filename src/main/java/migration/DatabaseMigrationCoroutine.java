/*
 * Runs the whole database migration for one view model as a Kotlin suspend lambda. invoke makes a
 * fresh copy bound to the caller's continuation and starts it. invokeSuspend is a small state
 * machine kept in label: state 0 calls the migration, and state 1 is where a resume after a
 * suspension lands. The migration's outcome is reported through the view model, so the block
 * itself always completes with Unit.
 */
package migration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block, launched in the view model's scope, that runs the whole database migration
 * ({@link DatabaseMigrationCoroutineKt#databaseMigrationCoroutine}) for {@link #viewModel}.
 */
public final class DatabaseMigrationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Resume point: 0 before the migration is called, 1 after. It is set before the call so that a
     * resume after suspension enters case 1 instead of starting the migration again.
     */
    public int label;

    public final DatabaseMigrationViewModel viewModel;

    public DatabaseMigrationCoroutine(DatabaseMigrationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs on its own instance from create, so label starts at 0 and is never
        // shared between launches.
        final DatabaseMigrationCoroutine coroutine = (DatabaseMigrationCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DatabaseMigrationCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // The migration reports its outcome through the view model's result, so its
                // return value carries nothing.
                if (DatabaseMigrationCoroutineKt.databaseMigrationCoroutine(this.viewModel, this) == suspended) {
                    // The migration paused; the coroutine machinery calls invokeSuspend again with
                    // its result once it resumes.
                    return suspended;
                }
                break;
            case 1:
                // On resume, result holds the migration's outcome, and a failure there is rethrown
                // here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
