package com.dalrimex.smokinglog.ui.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import app.arguments.JsonArguments;

/**
 * Asks the system document picker to open a document of the given MIME type; yields its URI, or
 * null when the picker is dismissed.
 */
public final class OpenDocumentContract extends ActivityResultContract<JsonArguments, Uri> {

    @Override
    public Intent createIntent(Context context, JsonArguments input) {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.mimeType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
    }
}
