/*
 * Sets the details screen title from the current Action and serves as the observer callback for
 * the view model's action LiveData.
 */
package com.dalrimex.smokinglog.ui.feeling.details;

import kotlin.jvm.functions.Function1;

import com.dalrimex.SmokingLog.R;

import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import app.resources.LocalizedStrings;

public final class TitleUpdater extends Lambda implements Function1 {

    public final FeelingDetailsActivity activity;

    public TitleUpdater(FeelingDetailsActivity owner) {
        super(1);
        this.activity = owner;
    }

    @Override
    public final Object invoke(Object object) {
        FeelingDetailsActivity.Action action = (FeelingDetailsActivity.Action) object;

        String string;
        // Branches on ordinal, so it depends on the declaration order Add, Edit; reordering the
        // enum would swap the titles. The default branch cannot be reached with two constants.
        switch (action.ordinal()) {
            case 0:
                string = LocalizedStrings.getString(activity, R.string.add_feeling);
                break;
            case 1:
                string = LocalizedStrings.getString(activity, R.string.edit_feeling);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        activity.setTitle(string);

        // Function1 needs a return value, and Unit marks that there is none.
        return Unit.INSTANCE;
    }
}
