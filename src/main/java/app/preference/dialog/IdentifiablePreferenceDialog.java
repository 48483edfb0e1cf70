/*
 * Single-choice preference dialog for a preference whose entries map to identified values. On
 * creation it copies the labels and values from the preference and finds the starting selection,
 * or restores it after recreation. The list is shown without an OK button. On a positive close,
 * the chosen value goes to the change listener, which may veto it, and is then applied to the
 * preference.
 */
package app.preference.dialog;

import android.os.Bundle;

import app.dialog3.DialogClickListener;
import app.ids.IdentifiedValue;

import com.dalrimex.preference.IdentifiablePreference;
import androidx.appcompat.app.AlertDialog;

public class IdentifiablePreferenceDialog extends PreferenceDialogBase {
    public CharSequence[] entries;
    public IdentifiedValue[] entryValues;
    public int selectedIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IdentifiablePreference preference = (IdentifiablePreference) getPreference();
        // Both arrays are required before any index lookup, since entry labels and values are read
        // by the same index.
        if (preference.entries == null || preference.items == null) {
            throw new IllegalStateException("IdentifiablePreference requires an entries array and an entryValues array.");
        }
        // On a fresh start the selection comes from the preference; after recreation the saved
        // index is used instead.
        if (savedInstanceState == null) {
            IdentifiedValue selectedItem = preference.selectedItem;
            int index = -1;
            if (selectedItem != null) {
                // Search from the end for the currently selected value
                for (int i = preference.items.length - 1; i >= 0; i--) {
                    if (preference.items[i].equals(selectedItem)) {
                        index = i;
                        break;
                    }
                }
            }
            selectedIndex = index;
        } else {
            // A missing key yields 0, the first row.
            selectedIndex = savedInstanceState.getInt(KEY_INDEX, 0);
        }
        entries = preference.entries;
        entryValues = preference.items;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_INDEX, selectedIndex);
    }

    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        builder.setSingleChoiceItems(entries, selectedIndex, new DialogClickListener(this, 1));
        // A null label removes the confirm button; the item click listener handles the choice.
        builder.setPositiveButton(null, null);
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        // A selectedIndex of -1 means nothing was picked, so the preference is left untouched.
        if (positiveResult && selectedIndex >= 0) {
            IdentifiedValue value = entryValues[selectedIndex];
            IdentifiablePreference preference = (IdentifiablePreference) getPreference();
            if (preference.callChangeListener(value)) {
                preference.selectItem(value);
            }
        }
    }

    private static final String KEY_INDEX = "IdentifiablePreferenceDialogFragment.index";
}
