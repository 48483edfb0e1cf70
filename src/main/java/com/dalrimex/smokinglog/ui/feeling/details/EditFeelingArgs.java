package com.dalrimex.smokinglog.ui.feeling.details;

public final class EditFeelingArgs extends FeelingDetailsArgs {

    public EditFeelingArgs(long id) {
        // The long ID is narrowed with Math.toIntExact to fit the int field.
        super(FeelingDetailsActivity.Action.Edit, Math.toIntExact(id));
    }
}
