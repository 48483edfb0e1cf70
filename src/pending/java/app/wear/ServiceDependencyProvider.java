package app.wear;

import com.dalrimex.smokinglog.models.SharedSettings;
import com.dalrimex.smokinglog.wear.WearService;

import app.context.CoroutineContext;
import app.context.EmptyContext;
import app.defaults.SettingsDefaults;
import app.wear.data.ContextHolder;
import app.wear.data.DataListenerRegistrar;
import channels.OverflowPolicy;
import flows.BufferedFlow;
import functions.LambdaBase;
import helpers.CoreHelpers;
import operators.Transformer;
import scopes.CoroutineScope;
import scopes.Dispatcher;

/**
 * Builds one of three values chosen by index: 0 gives a buffered flow under SmokesPath, 1 gives
 * SharedSettings, and any other index gives the external scope's context combined with the IO
 * dispatcher.
 */
public final class ServiceDependencyProvider extends LambdaBase implements Transformer {
    public final int index;
    public final WearService service;

    public ServiceDependencyProvider(WearService wearService, int i) {
        super(0);
        this.index = i;
        this.service = wearService;
    }

    @Override // operators.Transformer
    public final Object create() {
        int i = this.index;
        WearService wearService = this.service;
        switch (i) {
            case 0:
                ContextHolder contextHolder = wearService.dataClient;
                if (contextHolder != null) {
                    return new BufferedFlow(new DataListenerRegistrar(contextHolder, SmokesPath.INSTANCE, 1, null), EmptyContext.INSTANCE, -2, OverflowPolicy.SUSPEND);
                }
                // throw null only stops the compiler seeing a fall-through; it runs only if
                // throwUninitialized returns.
                CoreHelpers.throwUninitialized("dataClient");
                throw null;
            case 1:
                SettingsDefaults settingsDefaults = wearService.settingsDefaults;
                if (settingsDefaults != null) {
                    return new SharedSettings(settingsDefaults);
                }
                CoreHelpers.throwUninitialized("settingsDefaults");
                throw null;
            // Every index other than 0 and 1, negatives included, lands here.
            default:
                CoroutineScope coroutineScope = wearService.externalScope;
                // externalScope is checked before ioDispatcher, so when both are unset the error
                // names externalScope.
                if (coroutineScope == null) {
                    CoreHelpers.throwUninitialized("externalScope");
                    throw null;
                }
                CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
                Dispatcher ioDispatcher = wearService.ioDispatcher;
                if (ioDispatcher != null) {
                    return coroutineContext.plus(ioDispatcher);
                }
                CoreHelpers.throwUninitialized("ioDispatcher");
                throw null;
        }
    }
}
