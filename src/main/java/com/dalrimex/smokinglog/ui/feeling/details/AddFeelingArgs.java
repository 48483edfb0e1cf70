/*
 * Add-mode arguments with id -1, which the contract skips, so no ID extra is sent.
 */
package com.dalrimex.smokinglog.ui.feeling.details;

public final class AddFeelingArgs extends FeelingDetailsArgs {

    public static final AddFeelingArgs INSTANCE = new AddFeelingArgs();

    public AddFeelingArgs() {
        super(FeelingDetailsActivity.Action.Add, -1);
    }
}
