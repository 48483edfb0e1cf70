/*
 * Reads a file name from the launching intent's title extra, creates that file in the app's
 * external files directory, and returns a content URI for it as the activity result. The activity
 * then finishes at once. A missing or blank name, a name that resolves outside the directory, or a
 * failed create or permission change each produce RESULT_CANCELED, and only the IOException path
 * also logs an error. isWithinDirectory runs before createNewFile, so nothing is created outside
 * the directory.
 */
package com.dalrimex.smokinglog.documents.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import app.main.BaseActivity;

import helpers.AndroidHelpers;

import java.io.File;
import java.io.IOException;

import kotlin.text.StringsKt;

import app.prefs.AppValueSource;

import app.resources.LocalizedStrings;

/**
 * Creates a file named by {@link Intent#EXTRA_TITLE} in the app's external files
 * directory and returns its content URI as the result.
 */
public final class CreateDocumentActivity extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final var intent = getIntent();
        final var fileName = intent != null ? intent.getStringExtra(Intent.EXTRA_TITLE) : null;
        // A null name or a whitespace-only name such as "   " counts as blank, and the result is
        // canceled without touching storage.
        final var isBlank = fileName == null || StringsKt.isBlank(fileName);

        if (!isBlank) {
            try {
                final var outputDirectory = getExternalFilesDir(null);
                final var file = new File(outputDirectory, fileName);
                // Canonical paths resolve ".." segments, so a name like "../x.csv" lands in the
                // parent directory and is rejected before any file exists.
                if (!isWithinDirectory(outputDirectory, file)) {
                    throw new IOException("File name resolves outside the output directory");
                } else if (!file.createNewFile()) {
                    throw new IOException("Failed to create file");
                } else if (!file.setWritable(true)) {
                    throw new IOException("Failed to set file writable");
                } else if (!file.setReadable(true)) {
                    throw new IOException("Failed to set file readable");
                }

                final var resultIntent = new Intent();
                // The authority is read from a string resource and must match the one the
                // FileProvider is registered under for getUriForFile to resolve the file.
                final var authority = LocalizedStrings.getString(this, com.dalrimex.SmokingLog.R.string.file_provider_authority);
                final var fileUri = FileProvider.getUriForFile(this, authority, file);
                resultIntent.setData(fileUri);

                setResult(Activity.RESULT_OK, resultIntent);
            } catch (final IOException e) {
                setResult(Activity.RESULT_CANCELED);
                AndroidHelpers.logError(this, null, AppValueSource.FILE_DOCUMENT_ERROR);
            }
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        // finish runs on every path, so the activity never stays on screen.
        finish();
    }

    @Override
    public final String getLogTag() {
        return "CreateDocumentActivity";
    }

    private static boolean isWithinDirectory(final File directory, final File file) throws IOException {
        // A null directory falls back to the canonical path of an empty File.
        final var basePath = (directory != null ? directory : new File("")).getCanonicalPath();
        // The trailing separator stops sibling matches: without it, a base of "/a/files" would
        // accept "/a/files2/x".
        final var prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }
}
