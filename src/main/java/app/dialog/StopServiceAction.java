package app.dialog;

import android.app.Service;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

/**
 *  Creates a coroutine scope for this service, or stops the service.
 */
public final class StopServiceAction extends Lambda implements Function0 {
    public final int kind;
    public final Service service;

    public StopServiceAction(Service service, int index) {
        super(0);
        this.kind = index;
        this.service = service;
    }
    @Override
    public final Object invoke() {
        Object value;
        switch(this.kind){
            case 0:
                // Kind 0 builds a scope from a new parent job plus the service's dispatcher, so
                // each call gets its own job. The dispatcher is Dispatchers.getDefault(), the one
                // ActionRunnerServiceBase.onCreate injects as the service's ioDispatcher.
                CompletableJob mainContext = JobKt.Job(null);
                CoroutineDispatcher serviceDispatcher = Dispatchers.getDefault();
                value = CoroutineScopeKt.CoroutineScope(mainContext.plus(serviceDispatcher));
                break;
            // Any other kind stops the service and returns UnitValue.INSTANCE.
            default:
                ((Service)this.service).stopSelf();
                value = Unit.INSTANCE;
                break;
        }
        return value;
    }
}
