/*
 * Supplies dependencies for a WearService on demand, one instance per index, and reads the
 * service's fields only when invoke runs. Every field a branch uses must be assigned before that
 * branch's first invoke. A null field raises UninitializedPropertyAccessException naming it.
 * Nothing is cached here, so each invoke builds a fresh flow, SharedSettings or context.
 */
package app.wear;

import com.dalrimex.smokinglog.models.SharedSettings;
import com.dalrimex.smokinglog.wear.WearService;

import kotlin.coroutines.CoroutineContext;
import app.defaults.SettingsDefaults;
import app.wear.data.ContextHolder;
import app.wear.data.DataListenerRegistrarKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds one of three values chosen by index: 0 gives a callback flow of the data items under SmokesPath, 1 gives
 * SharedSettings, and any other index gives the external scope's context combined with the IO
 * dispatcher.
 */
public final class ServiceDependencyProvider extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and any other value, for example
     * 2 or -1, takes the default.
     */
    public final int index;
    public final WearService service;

    public ServiceDependencyProvider(WearService wearService, int i) {
        super(0);
        this.index = i;
        this.service = wearService;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.index;
        WearService wearService = this.service;
        switch (i) {
            case 0:
                ContextHolder contextHolder = wearService.dataClient;
                if (contextHolder != null) {
                    // callbackFlow is cold, so the listener for SmokesPath is registered only when
                    // a collector starts, once per collection.
                    return FlowKt.callbackFlow((scope, continuation) -> DataListenerRegistrarKt.registerDataListener(contextHolder, SmokesPath.INSTANCE, 1, scope, continuation));
                }
                Intrinsics.throwUninitializedPropertyAccessException("dataClient");
                // Never reached, because the call before it always throws; the same holds for each
                // throw null in this method.
                throw null;
            case 1:
                SettingsDefaults settingsDefaults = wearService.settingsDefaults;
                if (settingsDefaults != null) {
                    return new SharedSettings(settingsDefaults);
                }
                Intrinsics.throwUninitializedPropertyAccessException("settingsDefaults");
                throw null;
            default:
                CoroutineScope coroutineScope = wearService.externalScope;
                if (coroutineScope == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("externalScope");
                    throw null;
                }
                // plus layers ioDispatcher over the scope's context. It replaces whatever
                // dispatcher the scope had and keeps its Job and other elements, so a scope
                // running on Dispatchers.Main yields a context that runs on ioDispatcher.
                CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
                CoroutineDispatcher ioDispatcher = wearService.ioDispatcher;
                if (ioDispatcher != null) {
                    return coroutineContext.plus(ioDispatcher);
                }
                Intrinsics.throwUninitializedPropertyAccessException("ioDispatcher");
                throw null;
        }
    }
}
