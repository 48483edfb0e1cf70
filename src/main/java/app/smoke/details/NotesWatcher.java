package app.smoke.details;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsActivity;

/**
 * Copies the notes the user types into the view model. An empty field is stored as null, as a
 * smoke without notes is loaded, so clearing the field does not count as a change.
 */
public final class NotesWatcher implements TextWatcher {

    public final SmokeDetailsActivity activity;

    public NotesWatcher(SmokeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        String notes = text != null ? text.toString() : null;
        activity.getViewModel().notesState.setValue(notes == null || notes.isEmpty() ? null : notes);
    }
}
