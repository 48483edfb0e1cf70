/*
 * Dialog result handler for the feeling details screen, with its behaviour fixed by the position
 * given at construction. Position 0 treats the result as a Button: negative finishes the activity
 * and positive asks the view model to save. Any other position treats the result as an emoji
 * string and writes it into the view model's emojiInput.
 */
package app.feeling.edit;

import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsActivity;
import com.dalrimex.view.Button;

import app.dialog.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class FeelingDetailsCallback implements ResultCallback {
    public final FeelingDetailsActivity activity;
    public final int position;

    public FeelingDetailsCallback(FeelingDetailsActivity feelingDetailsActivity, int i) {
        this.position = i;
        this.activity = feelingDetailsActivity;
    }

    @Override
    public final void onResult(int i, Object obj) {
        int position = this.position;
        FeelingDetailsActivity feelingDetailsActivity = this.activity;
        switch (position) {
            case 0: {
                // A wrong obj type throws ClassCastException here, and a null obj fails
                // checkNotNullParameter below.
                Button button = (Button) obj;
                int noId = FeelingDetailsActivity.NO_ID;
                Intrinsics.checkNotNullParameter(feelingDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(button, "button");
                // Any other button value falls through both checks and does nothing.
                if (button == Button.NEGATIVE) {
                    feelingDetailsActivity.finish();
                }
                if (button == Button.POSITIVE) {
                    feelingDetailsActivity.getViewModel().save();
                    return;
                }
                return;
            }
            default: {
                String emoji = (String) obj;
                int noId = FeelingDetailsActivity.NO_ID;
                Intrinsics.checkNotNullParameter(feelingDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(emoji, "emoji");
                feelingDetailsActivity.getViewModel().emojiInput.setValue(emoji);
                return;
            }
        }
    }
}
