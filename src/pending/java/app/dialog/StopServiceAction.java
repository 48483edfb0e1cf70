package app.dialog;

import android.app.Service;

import app.tasker.ActionRunnerServiceBase;
import com.dalrimex.smokinglog.tasker.action.ActionRunnerService;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Creates a coroutine scope for this service, or stops the service.
 */
public final class StopServiceAction extends Lambda implements Function0 {
    public final int kind;
    public final ActionRunnerServiceBase service;

    public StopServiceAction(ActionRunnerServiceBase service, int index) {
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
                // each call gets its own job. The service must be an ActionRunnerService with
                // ioDispatcher set; otherwise this throws.
                CompletableJob mainContext = JobKt.Job(null);
                ActionRunnerService actionRunnerService = (ActionRunnerService) this.service;
                CoroutineDispatcher serviceDispatcher = actionRunnerService.ioDispatcher;
                if (serviceDispatcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ioDispatcher");
                    throw null;
                }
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
