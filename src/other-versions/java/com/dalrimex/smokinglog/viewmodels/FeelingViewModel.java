package com.dalrimex.SmokingLog.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrimex.SmokingLog.models.Feeling;

/**
 * Editing state for one feeling: the emoji and string being edited, compared against the original
 * Feeling.
 */
public class FeelingViewModel extends ViewModel {

    // The action available to the feeling
    public final MutableLiveData<String> _action = new MutableLiveData<>();

    // The emoji available to the feeling
    public final MutableLiveData<String> _emoji = new MutableLiveData<>();

    // The feeling available to the feeling
    public final MutableLiveData<Feeling> _feeling = new MutableLiveData<>();

    // The feeling string available to the feeling
    public final MutableLiveData<String> _string = new MutableLiveData<>();

    /**
     * The current action of the feeling.
     * @return The current action of the feeling.
     */
    public LiveData<String> action() {
        return _action;
    }

    /**
     * Retrieves the emoji.
     * @return The emoji.
     */
    public LiveData<String> emoji() {
        return _emoji;
    }

    /**
     * Retrieves the feeling.
     * @return The feeling.
     */
    public LiveData<Feeling> feeling() {
        return _feeling;
    }

    /**
     * Retrieves the current action of the feeling.
     * @return The current action of the feeling.
     */
    public String getAction() {
        return _action.getValue();
    }

    /**
     * Retrieves the emoji.
     * @return The emoji.
     */
    public String getEmoji() {
        return _emoji.getValue();
    }

    /**
     * Retrieves the feeling string.
     * @return The feeling string.
     */
    public String getString() {
        return _string.getValue();
    }

    /**
     * Counts as dirty when no Feeling has been set. Only the emoji and the string are compared;
     * the action is ignored.
     */
    public boolean isDirty() {
        Feeling feeling = _feeling.getValue();
        if (feeling == null) {
            return true;
        }

        if (!feeling.getEmoji().equals(_emoji.getValue())) {
            return true;
        }

        return !feeling.getString().equals(_string.getValue());
    }

    public boolean isValid() {
        // Valid only when b.y.T.h returns false for both the emoji and the string.
        return !b.y.T.h(_emoji.getValue()) && !b.y.T.h(_string.getValue());
    }

    /**
     * Sets the current action of the feeling.
     * @param value the current action
     */
    public void setAction(String value) {
        _action.setValue(value);
    }

    /**
     * Sets the emoji.
     * @param value The emoji.
     */
    public void setEmoji(String value) {
        // When b.y.T.a returns true for the old and new value, nothing is set and observers are
        // not notified.
        if (b.y.T.a(_emoji.getValue(), value)) {
            return;
        }

        _emoji.setValue(value);
    }

    /**
     * Sets the feeling.
     * @param value The feeling.
     */
    public void setFeeling(Feeling value) {
        // value must be non-null. Emoji and string are set before _feeling, so observers of
        // _feeling see them already updated and isDirty starts false.
        setEmoji(value.getEmoji());
        setString(value.getString());

        _feeling.setValue(value);
    }

    /**
     * Sets the feeling string.
     * @param value The feeling string.
     */
    public void setString(String value) {
        if (b.y.T.a(_string.getValue(), value)) {
            return;
        }

        _string.setValue(value);
    }

    /**
     * Retrieves the feeling string.
     * @return The feeling string.
     */
    public LiveData<String> string() {
        return _string;
    }
}
