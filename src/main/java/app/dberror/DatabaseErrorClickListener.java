package app.dberror;

import android.view.View;

import com.dalrimex.smokinglog.ui.launcher.LauncherResult;

/**
 * Handles clicks on the retry and failure buttons of {@link DatabaseErrorFragment}.
 */
public final class DatabaseErrorClickListener implements View.OnClickListener {

    /**
     * Identifies the button whose click is handled: 0 for retry, any other value for failure.
     */
    public final int buttonIndex; //button

    /**
     * Reference to the {@link DatabaseErrorFragment} that owns this {@link View.OnClickListener}.
     */
    public final DatabaseErrorFragment owner; //fragment

    /**
     * Initializes a new instance of the {@link DatabaseErrorClickListener}.
     *
     * @param owner    Reference to the {@link DatabaseErrorFragment} that owns the {@link View.OnClickListener} instance.
     * @param position 0 to report a retry, any other value to report a failure.
     */
    public DatabaseErrorClickListener(final DatabaseErrorFragment owner, final int position) {
        // Any position other than 0 later reports a failure, so no range check is needed here.
        this.buttonIndex = position;
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {

        /*Store local reference to owner*/
        final var owner = this.owner;
        final var buttonIndex = this.buttonIndex;
        // Only index 0 means retry; every other value, including negatives, reports Failure. Each
        // click calls showResult again, since nothing here disables the button.
        if (buttonIndex == 0) {
            /*Return retry*/
            owner.showResult(LauncherResult.Retry);
        } else {
            /*Return failure*/
            owner.showResult(LauncherResult.Failure);
        }
    }
}
