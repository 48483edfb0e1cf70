/*
 * Lets the user choose three widget settings (a click action, a display value and an opacity) and
 * stores them for the inherited widgetId. Each row opens a list dialog with its own request code,
 * 14, 15 or 16. onListItemSelected routes the chosen item back by that code to the matching
 * setter. The setters keep each field and its label in step, and saveState writes whichever values
 * the fields hold when it runs.
 */
package com.dalrimex.SmokingLog.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.SmokingLog.dialogs.ListDialog;
import com.dalrimex.SmokingLog.dialogs.SmokeDialog;
import com.dalrimex.SmokingLog.model.ItemOption;
import com.dalrimex.SmokingLog.model.WidgetAction;
import com.dalrimex.SmokingLog.model.WidgetTheme;
import com.dalrimex.SmokingLog.model.WidgetValueType;
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;

public class ConfigureSmallWidgetActivity extends BaseActivity implements ListDialog.ListListener {

    private static final String TAG = ConfigureSmallWidgetActivity.class.getSimpleName();

    @BindView(R.id.textview_click_action)
    TextView _clickActionTextView;
    @BindView(R.id.textview_display_value)
    TextView _displayValueTextView;
    @BindView(R.id.textview_opacity)
    TextView _opacityTextView;

    /**
     * Defaults used until the user picks otherwise; onCreate runs them through the setters so all
     * three labels are filled before any dialog opens.
     */
    private WidgetAction clickAction = WidgetAction.Launch;
    private WidgetValueType displayValue = WidgetValueType.Count;
    private WidgetTheme opacity = WidgetTheme.OneHundredPercent;

    @Override
    public final String getTag() {
        return TAG;
    }

    @OnClick({R.id.layout_click_action, R.id.layout_display_value, R.id.layout_opacity})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_click_action:
                showDialog(ListDialog.newInstance(14, clickAction.value,
                        ResourceStrings.getString(this, R.string.click_action), WidgetAction.values()), true);
                break;

            case R.id.layout_display_value:
                // Passes the current display value alongside every option. Code 15 ties the answer
                // to the matching case in onListItemSelected.
                showDialog(ListDialog.newInstance(15, displayValue.value,
                        ResourceStrings.getString(this, R.string.display_value), WidgetValueType.values()), true);
                break;

            case R.id.layout_opacity:
                showDialog(ListDialog.newInstance(16, opacity.value,
                        ResourceStrings.getString(this, R.string.opacity), WidgetTheme.values()), true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.activity_configure_small_widget);

        setHomeButtonEnabled(false);

        // Click action
        setClickAction(clickAction);

        // Display value
        setDisplayValue(displayValue);

        // Opacity
        setOpacity(opacity);
    }

    @Override
    public final void onListItemSelected(SmokeDialog dialog, ItemOption item) {
        // A request code not listed here is ignored. Each case checks the item's type before
        // casting, so a mismatched item changes nothing.
        switch (dialog.requestCode) {
            case 14:
                if (WidgetAction.class.isInstance(item)) {
                    setClickAction((WidgetAction)item);
                }
                break;

            case 15:
                if (WidgetValueType.class.isInstance(item)) {
                    setDisplayValue((WidgetValueType)item);
                }
                break;

            case 16:
                if (WidgetTheme.class.isInstance(item)) {
                    setOpacity((WidgetTheme)item);
                }
                break;
        }
    }

    @Override
    protected final void saveState() {
        // Writes all three settings, not only the changed ones, so the stored values equal what
        // the labels show at that moment.
        widgetSettings.save(widgetId, clickAction);
        widgetSettings.save(widgetId, displayValue);
        widgetSettings.save(widgetId, opacity);
    }

    /**
     * Updating the field and the label in one place keeps the screen and the value that saveState
     * stores from drifting apart.
     */
    private void setClickAction(WidgetAction val) {
        clickAction = val;
        _clickActionTextView.setText(WidgetAction.getLabel(this, clickAction));
    }

    private void setDisplayValue(WidgetValueType val) {
        displayValue = val;
        _displayValueTextView.setText(WidgetValueType.getLabel(this, displayValue));
    }

    private void setOpacity(WidgetTheme val) {
        opacity = val;
        _opacityTextView.setText(WidgetTheme.getLabel(this, opacity));
    }
}
