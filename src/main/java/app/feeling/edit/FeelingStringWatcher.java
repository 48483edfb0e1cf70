package app.feeling.edit;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrimex.smokinglog.ui.feeling.details.FeelingDetailsActivity;

/**
 * Copies the text the user types for the feeling into the view model. A null text is stored as an
 * empty string.
 */
public final class FeelingStringWatcher implements TextWatcher {

    public final FeelingDetailsActivity activity;

    public FeelingStringWatcher(FeelingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.getViewModel().stringInput.setValue(text != null ? text.toString() : "");
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
