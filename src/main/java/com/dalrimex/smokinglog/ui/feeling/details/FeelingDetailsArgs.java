/*
 * Pairs an Action with a feeling id; FeelingDetailsContract turns these into the intent action and
 * an optional ID extra.
 */
package com.dalrimex.smokinglog.ui.feeling.details;

public abstract class FeelingDetailsArgs {

    public final FeelingDetailsActivity.Action action;

    public final int id;

    public FeelingDetailsArgs(FeelingDetailsActivity.Action action, int id) {
        this.action = action;
        this.id = id;
    }
}
