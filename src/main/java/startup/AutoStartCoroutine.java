/*
 * A hand-written coroutine body that enables the AutoStartReceiver component. Unless the app is
 * still on its first launch, it also starts the summary notification, wear and widget services.
 * invoke makes a fresh copy through create, carrying the same context, and runs invokeSuspend on
 * it at once. The body never suspends and always returns Unit. StartServicesFragment launches it
 * in the application scope.
 */
package startup;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.Context;

import app.config.ApplicationSettings;
import app.prefs.ServiceLocator;
import app.smoke3.SmokeServiceHelper;

import kotlin.jvm.functions.Function2;

import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.receivers.AutoStartReceiver;
import com.dalrimex.smokinglog.services.SummaryNotificationService;
import com.dalrimex.smokinglog.services.WidgetService;
import com.dalrimex.smokinglog.wear.WearService;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AutoStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public AutoStartCoroutine(Context context, Continuation continuation) {
        // Arity 2 matches Function2: a receiver scope plus a continuation.
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Creates a fresh instance through create and runs its body directly, returning unit.
        final AutoStartCoroutine coroutine = (AutoStartCoroutine) create(coroutineScope, (Continuation) continuation);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new AutoStartCoroutine(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the receiver or any service is touched.
        ResultKt.throwOnFailure(result);
        final Context context = this.context;
        final ComponentName receiver = new ComponentName(context, AutoStartReceiver.class);
        Intrinsics.checkNotNullParameter(context, "context");
        // Enable the auto start receiver without killing the app.
        context.getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // The flag defaults to true when missing. On a fresh install only the receiver is enabled
        // and none of the three service starts run.
        if (!ServiceLocator.get(context, ApplicationSettings.class).getBoolean("is_first_launch", true)) {
            SummaryNotificationService.startIfEnabled(context);
            SmokeServiceHelper helper = WearService.Companion;
            SmokeServiceHelper.startWearServiceIfEnabled(context);
            Summary summary = WidgetService.summary;
            WidgetService.start(context);
        }

        return Unit.INSTANCE;
    }
}
