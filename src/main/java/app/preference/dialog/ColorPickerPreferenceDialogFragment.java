package app.preference.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.TextViewKt;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.preference.ColorPickerPreference;
import com.dalrimex.widgets.ColorPanel;

import kotlin.Unit;

/**
 * The dialog of a {@link ColorPickerPreference}. Its layout ({@code R.layout.color_picker_dialog})
 * holds a {@link ColorPanel} showing the colour and a field with its hex code (#RRGGBB or
 * #AARRGGBB); OK stores the colour shown.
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
        ColorPanel panel = view.findViewById(R.id.color_panel);
        panel.setColor(color);
        EditText hex = view.findViewById(R.id.color_hex);
        hex.setText(String.format("#%08X", color));
        TextViewKt.doAfterTextChanged(hex, text -> {
            try {
                color = Color.parseColor(text.toString());
                panel.setColor(color);
            } catch (IllegalArgumentException e) {
                // Not a colour (yet): the last one shown stays picked.
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        ColorPickerPreference preference = (ColorPickerPreference) getPreference();
        // The change listener can veto the colour, and then nothing is stored.
        if (positiveResult && preference.callChangeListener(color) && preference.persistInt(color)) {
            preference.onSetInitialValue(color);
        }
    }

    private static final String KEY_COLOR = "ColorPickerPreferenceDialogFragment.color";
}
