/*
 * Copies the app database into the external files directory as a backup, for use as a coroutine
 * block. It returns Boolean true when the copy succeeds or a backup file is already there. Any
 * Exception is logged against the migration view model and gives false.
 */
package migration;

import android.content.Context;

import app.util2.ContextHelper;

import kotlin.jvm.functions.Function2;

import helpers.AndroidHelpers;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend block that copies the database file to external storage unless a backup already
 * exists, returning whether it succeeded.
 */
public final class DatabaseBackupContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final DatabaseMigrationViewModel migration;

    public DatabaseBackupContinuation(
            final DatabaseMigrationViewModel migration,
            final kotlin.coroutines.Continuation completion
    ) {
        // Arity 2 matches the scope and continuation passed to invoke.
        super(2, completion);
        this.migration = migration;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // Builds a fresh block per call and runs it; invokeSuspend never returns the suspended marker, so the
        // result is the Boolean itself.
        return ((DatabaseBackupContinuation) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(
            final Object value,
            final kotlin.coroutines.Continuation completion
    ) {
        // The scope value is ignored; each run gets a fresh block that shares the same view model.
        return new DatabaseBackupContinuation(migration, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed result from the caller is rethrown here before any file work begins.
        kotlin.ResultKt.throwOnFailure(result);
        boolean success = false;
        try {
            final File database = ContextHelper.getAppContext().getDatabasePath("SmokingLog.db");
            final Context appContext = ContextHelper.getAppContext();
            final File backupFile = new File(appContext.getExternalFilesDir(null), "SmokingLog.db.backup");
            // A backup that already exists is never overwritten, and that case still counts as
            // success.
            if (!backupFile.exists()) {
                Intrinsics.checkNotNullExpressionValue(database, "database");
                // Copying with overwrite false throws if the target appears in the meantime; 8192
                // is the copy buffer size in bytes.
                kotlin.io.FilesKt.copyTo(database, backupFile, false, 8192);
            }
            success = true;
        } catch (final Exception e) {
            final LazyValues message = LazyValues.BACKUP_FAILED_MESSAGE;
            // Only Exception subclasses are caught; other throwables escape the block.
            AndroidHelpers.logError(migration, e, message);
        }
        return success;
    }
}
