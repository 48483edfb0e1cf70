package com.dalrimex.smokinglog.preference;

import com.google.android.material.snackbar.Snackbar;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.dalrimex.SmokingLog.R;

import app.preference.dialog.PreferenceFragmentBase;

import app.resources.LocalizedStrings;

/**
 * Base implementation of a fragment which shows a preference hierarchy.
 */
public abstract class PreferenceFragment extends PreferenceFragmentBase {

    /**
     * Creates a {@link Preference} for use as a divider.
     *
     * @param preferenceScreen preference screen whose context is used for the preference
     * @return divider preference
     */
    public final Preference createDividerPreference(PreferenceScreen preferenceScreen) {
        Preference preference = new Preference(preferenceScreen.getContext());
        preference.setLayoutResource(R.layout.preference_divider);
        return preference;
    }

    /**
     * Displays a snackBar at the bottom of the screen, or a toast when the fragment has no view.
     *
     * @param text     text to be displayed in the snackBar
     * @param duration how long to display the snackBar
     */
    public final void showSnackbar(CharSequence text, int duration) {
        // getView is null before the view is created or after it is destroyed; the toast fallback
        // covers those cases.
        View view = getView();
        if (view != null) {
            Snackbar.make(view, text, duration).show();
        } else {
            Context context = requireContext();
            // -1 is the snackbar's short duration; anything else maps to a long toast
            Toast.makeText(context, text, Snackbar.LENGTH_SHORT == duration ?
                    Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Displays a snackBar at the bottom of the screen.
     *
     * @param resId    resource id to be displayed in the snackBar
     * @param duration how long to display the snackBar
     */
    public final void showSnackbar(int resId, int duration) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        String text = LocalizedStrings.getString(requireContext(), resId);
        showSnackbar(text, duration);
    }

    @Override
    public abstract String getLogTag();

    @Override
    public String getSharedPreferencesName() {
        // Application settings file; WidgetPreferenceFragment overrides this to keep per-widget
        // settings in a separate file.
        return "com.dalrimex.SmokingLog.settings.ApplicationSettings";
    }
}
