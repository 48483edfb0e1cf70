package com.dalrimex.smokinglog.ui.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import app.arguments.FileUploadArguments;

/**
 * Asks the system document picker to create a document with the suggested file name and MIME type;
 * yields the new document's URI, or null when the picker is dismissed.
 */
public final class CreateDocumentContract extends ActivityResultContract<FileUploadArguments, Uri> {

    @Override
    public Intent createIntent(Context context, FileUploadArguments input) {
        return new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.mimeType)
                .putExtra(Intent.EXTRA_TITLE, input.fileName);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
    }
}
