package importer;

import android.widget.Toast;

import com.dalrimex.smokinglog.ui.data.restore.RestoreDatabaseFragment;

import events.UiEvent;
import events.UiEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One class backs the restore screen's three observers, chosen by id: 0 shows an event's message
 * and marks the work done, 1 pops the back stack once done is true, any other id sets the loading
 * text.
 */
public final class RestoreDatabaseObserver extends Lambda implements Function1 {
    public final int id;
    public final RestoreDatabaseFragment fragment;

    public RestoreDatabaseObserver(RestoreDatabaseFragment fragment, int id) {
        super(1);
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                UiEvent event = (UiEvent) value;
                if (event != UiEvents.NONE && event.messageId != 0) {
                    Toast.makeText(this.fragment.requireContext(), event.messageId, Toast.LENGTH_SHORT).show();
                    this.fragment.getViewModel().successEvent.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1:
                if (((Boolean) value).booleanValue()) {
                    this.fragment.getParentFragmentManager().popBackStack();
                }
                return Unit.INSTANCE;
            default:
                this.fragment.getViewBinding().stateTwo.setLoadingText((String) value);
                return Unit.INSTANCE;
        }
    }
}
