/*
 * Builds the intent that opens FeelingDetailsActivity from a FeelingDetailsArgs and hands back the
 * raw result code.
 */
package com.dalrimex.smokinglog.ui.feeling.details;

import android.content.Intent;

import android.content.Context;

import common.IntentUtils;

public final class FeelingDetailsContract extends androidx.activity.result.contract.ActivityResultContract {

    @Override
    public final Intent createIntent(Context context, Object input) {
        final FeelingDetailsArgs args = (FeelingDetailsArgs) input;

        Intent intent = IntentUtils.createIntent(context, FeelingDetailsActivity.class).setAction(args.action.getId());

        // Only positive ids are sent, so AddFeelingArgs' -1 adds no extra and the activity reads
        // its default 0.
        if (args.id > 0) {
            intent.putExtra("FeelingDetailsActivity.extra.ID", args.id);
        }

        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // The result intent's data is ignored; callers get only the code, boxed as an Integer.
        return Integer.valueOf(resultCode);
    }
}
