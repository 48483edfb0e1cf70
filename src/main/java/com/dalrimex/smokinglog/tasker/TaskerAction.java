/*
 * Defines the automation action this app exposes, giving it a numeric id and a localized label so
 * it can be stored in a result bundle and shown to the user.
 */
package com.dalrimex.smokinglog.tasker;

import android.content.Context;

import com.dalrimex.SmokingLog.R;

import kotlin.NoWhenBranchMatchedException;

import app.ids.IdentifiedValue;
import app.resources.LocalizedStrings;

public enum TaskerAction implements IdentifiedValue {
    LogSmoke;

    @Override
    public final int getId() {
        return 1;
    }

    @Override
    public final String resolveLabel(Context context) {
        switch (this) {
            case LogSmoke:
                return LocalizedStrings.getString(context, R.string.log_smoke);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
