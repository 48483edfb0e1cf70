package startup;

import android.content.ComponentName;
import android.content.Context;

import app.config.ApplicationSettings;
import app.data.smoke.SettingsCompanion;
import app.prefs.ServiceLocator;
import app.smoke3.SmokeServiceHelper;

import operators.p_2;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.receivers.AutoStartReceiver;
import com.dalrimex.smokinglog.services.WidgetService;
import com.dalrimex.smokinglog.wear.WearService;

import jd.g_2;

import nh.x_2;

import pe.b_2;

import rg.i_2;

import summary.SummaryDataSource;

import app.context.d_2;

import wg.h_2;

/**
 * The body enables the auto start receiver and, once the first launch is over, refreshes summaries
 * and starts the other services.
 */
public final class AutoStartCoroutine extends h_2 implements p_2 {

    public final Context context;

    public AutoStartCoroutine(Context context, d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object d(Object p1, Object continuation) {
        final x_2 scope = (x_2) p1;
        // Creates a fresh instance through l and runs its body directly, returning unit.
        final AutoStartCoroutine create = (AutoStartCoroutine) l(scope, (d_2) continuation);
        final i_2 unit = i_2.a;
        create.o(unit);
        return unit;
    }

    @Override
    public final d_2 l(Object scope, d_2 continuation) {
        return new AutoStartCoroutine(this.context, continuation);
    }

    @Override
    public final Object o(Object result) {
        final vg.a_2 suspended = vg.a_2.COROUTINE_SUSPENDED;
        g_2.M(result);
        final Context context = this.context;
        final ComponentName receiver = new ComponentName(context, AutoStartReceiver.class);
        b_2.m(context, "context");
        // Enable the auto start receiver without killing the app.
        context.getPackageManager().setComponentEnabledSetting(receiver, 1, 1);
        // The flag defaults to true, so the service starts are skipped until the first launch has
        // been marked done.
        if (!((ApplicationSettings) ServiceLocator.get(context, ApplicationSettings.class)).getBoolean("is_first_launch", true)) {
            SummaryDataSource.update(context);
            SmokeServiceHelper helper = WearService.Companion;
            SmokeServiceHelper.startWearIfEnabled(context);
            Summary summary = WidgetService.defaultSummary;
            SettingsCompanion.initialize(context);
        }

        // Nothing here suspends, so the body always completes in one pass.
        return i_2.a;
    }
}
