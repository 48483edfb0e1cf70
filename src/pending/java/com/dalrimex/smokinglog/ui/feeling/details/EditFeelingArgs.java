package com.dalrimex.smokinglog.ui.feeling.details;

public final class EditFeelingArgs extends FeelingDetailsArgs {

    public EditFeelingArgs(long id) {
        // The long ID is passed through oa.a_2.d to fit the int field.
        super(FeelingDetailsActivity.Action.Edit, oa.a_2.d(id));
    }
}
