/*
 * Click handler for the feeling details screen whose action depends on position: 0 asks the view
 * model to save, and any other value opens an emoji picker dialog. The clicked view is never read,
 * so one instance can serve several views.
 */
package app.feeling.edit;

import android.view.View;

import app.emoji.EmojiPickerDialogFragment;

import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FeelingDetailsClickListener implements View.OnClickListener {
    public final FeelingDetailsActivity activity;
    public final int position;

    public FeelingDetailsClickListener(FeelingDetailsActivity feelingDetailsActivity, int i) {
        this.position = i;
        this.activity = feelingDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        FeelingDetailsActivity feelingDetailsActivity = this.activity;
        switch (i) {
            case 0: {
                int noId = FeelingDetailsActivity.NO_ID;
                Intrinsics.checkNotNullParameter(feelingDetailsActivity, "this$0");
                feelingDetailsActivity.getViewModel().save();
                return;
            }
            default: {
                int noId = FeelingDetailsActivity.NO_ID;
                Intrinsics.checkNotNullParameter(feelingDetailsActivity, "this$0");
                // A new fragment is built on every click, so two quick clicks each pass a separate
                // dialog to showDialog.
                EmojiPickerDialogFragment emojiPickerDialogFragment = new EmojiPickerDialogFragment();
                feelingDetailsActivity.showDialog(emojiPickerDialogFragment, true);
                return;
            }
        }
    }
}
