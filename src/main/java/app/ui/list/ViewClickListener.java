/*
 * Click handler for list rows that chooses its behavior from kind. Kind 0 reports the row's
 * binding position and item id to the adapter's click listener, or does nothing when no listener
 * is set. Any other kind reacts only to CompoundButton clicks. It reads the row's item id and the
 * button's new checked state, and then starts a coroutine in the feelings view model's scope that
 * runs LoadingToggle. That toggle only starts when the adapter has a host, and the host's target
 * must be a ManageFeelingsActivity.
 */
package app.ui.list;

import android.view.View;
import android.widget.CompoundButton;

import app.feeling.manage.ManageFeelingsViewModel;
import app.feelings.LoadingToggle;

import callbacks2.SwitchingCallback;

import com.dalrimex.smokinglog.ui.feeling.manage.ManageFeelingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The click is resolved through this holder at click time, so the listener follows whatever
     * item the holder is currently bound to.
     */
    public final ItemViewHolder owner;

    public ViewClickListener(ItemViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ItemViewHolder itemViewHolder = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                int position = itemViewHolder.getBindingAdapterPosition();
                long itemId = itemViewHolder.getItemId();
                ItemClickListener itemClickListener = itemViewHolder.adapter.clickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, itemId);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                // Clicks on views that are not compound buttons are ignored, because there is no
                // checked state to read.
                if (view instanceof CompoundButton) {
                    itemViewHolder.getBindingAdapterPosition();
                    long checkedItemId = itemViewHolder.getItemId();
                    // Read after the click has toggled the button, so this is the state the user
                    // just chose.
                    boolean isChecked = ((CompoundButton) view).isChecked();
                    SwitchingCallback switchingCallback = itemViewHolder.adapter.host;
                    if (switchingCallback != null) {
                        // The cast throws ClassCastException if the host's target is any other
                        // type.
                        ManageFeelingsActivity manageFeelingsActivity = (ManageFeelingsActivity) switchingCallback.target;
                        int noId = ManageFeelingsActivity.NO_ID;
                        Intrinsics.checkNotNullParameter(manageFeelingsActivity, "this$0");
                        ManageFeelingsViewModel manageFeelingsViewModel = (ManageFeelingsViewModel) manageFeelingsActivity.viewModelLazy.getValue();
                        // Passes the negation of the state just read; for example, a switch that
                        // now reads checked sends false, together with the row's item id.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(manageFeelingsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new LoadingToggle(manageFeelingsViewModel, checkedItemId, !isChecked).invoke(c));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
