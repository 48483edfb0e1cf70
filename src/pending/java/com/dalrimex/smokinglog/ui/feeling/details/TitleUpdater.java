package com.dalrimex.smokinglog.ui.feeling.details;

import operators.l_2;

import com.dalrimex.SmokingLog.R;

import dh.g_2;

import kotlin.NoWhenBranchMatchedException;

import rg.i_2;

import app.resources.LocalizedStrings;

public final class TitleUpdater extends g_2 implements l_2 {

    public final FeelingDetailsActivity activity;

    public TitleUpdater(FeelingDetailsActivity owner) {
        super(1);
        this.activity = owner;
    }

    /**
     * Branches follow declaration order, Add then Edit. Reordering the enum would swap the titles.
     */
    @Override
    public final Object g(Object object) {
        FeelingDetailsActivity.Action action = (FeelingDetailsActivity.Action) object;

        String string;
        switch (action.ordinal()) {
            case 0:
                string = LocalizedStrings.getString(activity, R.string.add_feeling);
                break;
            case 1:
                string = LocalizedStrings.getString(activity, R.string.edit_feeling);
                break;
            default:
                // Unreachable with the two current constants. A new Action needs its own branch
                // here.
                throw new NoWhenBranchMatchedException();
        }

        activity.setTitle(string);

        return i_2.a;
    }
}
