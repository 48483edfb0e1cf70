/*
 * Widget configuration screen. It reads the widget id from the launching intent and refuses to
 * continue when that id is invalid. It reports RESULT_OK together with the id and observes the
 * license checker's status. When OK is chosen in the menu, it starts WidgetService and finishes.
 */
package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.datastore.CallbackDispatcher;
import app.datastore.BindingFactory;
import app.duration.ObserverAdapter;
import app.prefs.ServiceLocator;
import app.resources.LocalizedStrings;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.licensing.LicenseCheckerLifecycle;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.services.WidgetService;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import settings.SettingsRepository;

public abstract class SettingsSource extends BaseSettingsActivity {
    public static final int DEFAULT_VALUE;
    public final Lazy widgetSettingsLazy;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsSource() {
        // The widget settings repository is built by this factory on the first getWidgetSettings
        // call.
        BindingFactory factory = new BindingFactory(9, this);
        this.widgetSettingsLazy = LazyKt.lazy(factory);
    }

    @Override
    public final String getDefaultTitle() {
        String string = LocalizedStrings.getString(this, R.string.configure_widget_title);
        return string;
    }

    @Override
    public final Bundle getExtraArguments() {
        Bundle bundle = new Bundle(1);
        // Passes the widget id on under the same "appWidgetId" key that the launching intent uses.
        bundle.putInt("appWidgetId", getWidgetId());
        return bundle;
    }

    /**
     * Returns false and shows a long toast when the widget id is invalid. For example, an intent
     * without the extra yields 0, which is treated as invalid.
     */
    @Override
    public final boolean getShouldContinue() {
        boolean invalidWidget = false;
        if (getWidgetId() == AppWidgetManager.INVALID_APPWIDGET_ID) {
            invalidWidget = true;
        }
        if (invalidWidget) {
            Toast.makeText(this, R.string.invalid_widget, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public final boolean isHomeUpEnabled() {
        // The home-up button is shown only when the intent carries the launcher extra set to true;
        // it defaults to false.
        return getIntent().getBooleanExtra("com.dalrimex.SmokingLog.extra.FROM_LAUNCHER", false);
    }

    public final int getWidgetId() {
        // A missing extra defaults to 0, the same value as AppWidgetManager.INVALID_APPWIDGET_ID.
        return getIntent().getIntExtra("appWidgetId", 0);
    }

    public final SettingsRepository getWidgetSettings() {
        return (SettingsRepository) this.widgetSettingsLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Sets the result to RESULT_OK before anything else, so leaving without pressing OK
        // still reports success; the widget id is sent back only when one is known.
        int widgetId = getWidgetId();
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            setResult(RESULT_OK);
        } else {
            Intent putExtra = new Intent().putExtra("appWidgetId", getWidgetId());
            setResult(RESULT_OK, putExtra);
        }
        LicenseCheckerLifecycle lifecycle = getLicenseChecker();
        // Fails fast here, because the status observer below needs the checker.
        if (lifecycle == null) {
            throw new IllegalStateException("LicenseCheckerLifecycle is null".toString());
        }

        // Observes the license status with this activity as lifecycle owner, so updates stop once
        // the activity is destroyed.
        MutableLiveData<Integer> statusLiveData = lifecycle.status;
        CallbackDispatcher dispatcher = new CallbackDispatcher(3, this);
        statusLiveData.observe(this, new ObserverAdapter(5, dispatcher));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_configure_widget, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_ok) {
            Summary summary = WidgetService.summary;
            // Starts WidgetService, sets the same result that onCreate sets, and then closes the
            // screen.
            WidgetService.start(this);
            if (getWidgetId() == AppWidgetManager.INVALID_APPWIDGET_ID) {
                setResult(RESULT_OK);
            } else {
                Intent putExtra = new Intent().putExtra("appWidgetId", getWidgetId());
                setResult(RESULT_OK, putExtra);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
