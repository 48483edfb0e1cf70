/*
 * Handles three kinds of callback values for the backup screen, and the id passed to the
 * constructor chooses the kind. With id 0, a UiEvent that carries a message shows a toast and then
 * sets the view model's doneFlow to true. With id 1, a true value pops the parent fragment back
 * stack. Any other id shows the given text as the loading text.
 */
package app.backup;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.dalrimex.smokinglog.ui.data.backup.BackupDatabaseFragment;

import events.UiEvent;
import events.UiEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class BackupDatabaseObserver extends Lambda implements Function1 {
    /**
     * A value of the wrong type for the chosen branch fails its cast with a ClassCastException.
     */
    public final int id;
    public final BackupDatabaseFragment fragment;

    public BackupDatabaseObserver(BackupDatabaseFragment backupDatabaseFragment, int i) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.id = i;
        this.fragment = backupDatabaseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                UiEvent event = (UiEvent) obj;
                boolean isEmpty = Intrinsics.areEqual(event, UiEvents.NONE);
                BackupDatabaseFragment backupDatabaseFragment = this.fragment;
                if (!isEmpty) {
                    int messageResId = event.messageId;
                    // NONE and events with messageId 0 are both skipped, so neither one shows a
                    // toast or sets doneFlow.
                    if (messageResId != 0) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(backupDatabaseFragment.requireContext(), messageResId, 0).show();
                        backupDatabaseFragment.getViewModel().doneFlow.setValue(Boolean.TRUE);
                    }
                }
                return unit;
            case 1:
                // False leaves the fragment where it is.
                if (((Boolean) obj).booleanValue()) {
                    FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
                    parentFragmentManager.popBackStack();
                }
                return unit;
            default:
                this.fragment.getViewBinding().stateTwo.setLoadingText((String) obj);
                return unit;
        }
    }
}
