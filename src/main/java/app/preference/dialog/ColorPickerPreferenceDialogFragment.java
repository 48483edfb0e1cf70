package app.preference.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.preference.ColorPickerPreference;
import com.dalrimex.widgets.ColorPanel;

/**
 * The dialog of a {@link ColorPickerPreference}. Its layout ({@code R.layout.color_picker_dialog})
 * holds only a {@link ColorPanel} showing the colour, so the dialog offers nothing to change and
 * stores nothing when it closes.
 */
public final class ColorPickerPreferenceDialogFragment extends PreferenceDialogBase {
    public int color;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorPickerPreference preference = (ColorPickerPreference) getPreference();
        // A recreated dialog keeps the colour it showed instead of rereading the preference.
        color = savedInstanceState == null ? preference.color : savedInstanceState.getInt(KEY_COLOR, preference.color);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_COLOR, color);
    }

    @Override
    public final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        View panel = view.findViewById(R.id.color_panel);
        if (panel instanceof ColorPanel) {
            ((ColorPanel) panel).setColor(color);
        }
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
    }

    private static final String KEY_COLOR = "ColorPickerPreferenceDialogFragment.color";
}
