/*
 * Lets the user pick a click action and an opacity for a widget and stores both for the inherited
 * widgetId. Each setting has a row that opens a list dialog tagged with a request code. The choice
 * comes back through onListItemSelected, which routes on that same code to a setter that updates
 * both the held value and its label. saveState writes the two held values, so whatever the fields
 * hold when it runs is what gets stored.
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
import com.dalrimex.SmokingLog.util.ui.ResourceStrings;

public class ConfigureLargeWidgetActivity extends BaseActivity implements ListDialog.ListListener {

    private static final String TAG = ConfigureLargeWidgetActivity.class.getSimpleName();

    @BindView(R.id.textview_click_action)
    TextView _clickActionTextView;
    @BindView(R.id.textview_opacity)
    TextView _opacityTextView;

    /**
     * Defaults shown and saved when the user changes nothing; onCreate pushes them through the
     * setters so the labels match from the start.
     */
    private WidgetAction clickAction = WidgetAction.Launch;
    private WidgetTheme opacity = WidgetTheme.OneHundredPercent;

    @Override
    public final String getTag() {
        return TAG;
    }

    @OnClick({R.id.layout_click_action, R.id.layout_opacity})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_click_action:
                // Request code 14 must match the case in onListItemSelected. The current value is
                // passed along with every option.
                showDialog(ListDialog.newInstance(14, clickAction.value,
                        ResourceStrings.getString(this, R.string.click_action), WidgetAction.values()), true);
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
        setContentView(R.layout.activity_configure_large_widget);

        setHomeButtonEnabled(false);

        // Click action
        setClickAction(clickAction);

        // Opacity
        setOpacity(opacity);
    }

    @Override
    public final void onListItemSelected(SmokeDialog dialog, ItemOption item) {
        switch (dialog.requestCode) {
            case 14:
                // The type check guards the cast, so an item of another type arriving under this
                // code is ignored rather than throwing ClassCastException.
                if (WidgetAction.class.isInstance(item)) {
                    setClickAction((WidgetAction)item);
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
        widgetSettings.save(widgetId, clickAction);
        widgetSettings.save(widgetId, opacity);
    }

    /**
     * Field and label always change together here, so the text view never shows a value other than
     * the one saveState would write.
     */
    private void setClickAction(WidgetAction val) {
        clickAction = val;
        _clickActionTextView.setText(WidgetAction.getLabel(this, clickAction));
    }

    private void setOpacity(WidgetTheme val) {
        opacity = val;
        _opacityTextView.setText(WidgetTheme.getLabel(this, opacity));
    }
}
