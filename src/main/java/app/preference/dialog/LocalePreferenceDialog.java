/*
 * Single-choice preference dialog for picking a locale. On creation it takes the locale display
 * names and locale items from the preference and works out the starting selection, or restores it
 * after recreation. On a positive close, the chosen locale is offered to the change listener and,
 * if accepted, stored and persisted as a string. Dependent preferences are notified only when
 * their enabled state flips.
 */
package app.preference.dialog;

import android.os.Bundle;

import app.dialog3.DialogClickListener;

import com.dalrimex.preference.LocalePreference;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Locale;

import locale.LocaleItem;

public final class LocalePreferenceDialog extends PreferenceDialogBase {
    public CharSequence[] entries;
    public ArrayList entryList;
    public int selectedIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalePreference preference = (LocalePreference) getPreference();
        // Names and items must both exist, since they are read by the same index.
        if (preference.localeNames == null || preference.locales == null) {
            throw new IllegalStateException("IdentifiablePreference requires an entries array and an entryValues array.");
        }
        if (savedInstanceState == null) {
            Locale current = preference.locale;
            int index = -1;
            if (current != null) {
                // Search from the end for the item holding the current locale
                for (int i = preference.locales.size() - 1; i >= 0; i--) {
                    if (((LocaleItem) preference.locales.get(i)).locale.equals(current)) {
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
        entries = preference.localeNames;
        entryList = preference.locales;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_INDEX, selectedIndex);
    }

    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        builder.setSingleChoiceItems(entries, selectedIndex, new DialogClickListener(this, 2));
        // No confirm button is shown; a click on a list item goes to the click listener.
        builder.setPositiveButton(null, null);
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        if (positiveResult && selectedIndex >= 0) {
            Locale value = ((LocaleItem) entryList.get(selectedIndex)).locale;
            LocalePreference preference = (LocalePreference) getPreference();
            if (preference.callChangeListener(value)) {
                // The dependents state is captured before the change, so after the change it can
                // be told whether it flipped.
                boolean wasBlocking = preference.shouldDisableDependents();
                preference.locale = value;
                // Locale.toString gives the stored form, for example "en_US" for English in the
                // United States.
                preference.persistString(value.toString());
                boolean isBlocking = preference.shouldDisableDependents();
                // Dependents are notified only on a real transition, avoiding redundant
                // enable/disable passes.
                if (isBlocking != wasBlocking) {
                    preference.notifyDependencyChange(isBlocking);
                }
                // Refreshes the preference's own display after the change.
                preference.notifyChanged();
            }
        }
    }

    private static final String KEY_INDEX = "LocalePreferenceDialogFragment.index";
}
