package app.dialog;

import android.app.Service;

import app.tasker.ActionRunnerServiceBase;
import com.dalrimex.smokinglog.tasker.action.ActionRunnerService;
import coroutines.ParentJob;
import coroutines.TaskDispatcher;
import functions.LambdaBase;
import operators.Transformer;
import runtime.UnitValue;
import support.KotlinSupport;

/**
 *  Creates a coroutine scope for this service, or stops the service.
 */
public final class StopServiceAction extends LambdaBase implements Transformer {
    public final int kind;
    public final ActionRunnerServiceBase service;

    public StopServiceAction(ActionRunnerServiceBase service, int index) {
        super(0);
        this.kind = index;
        this.service = service;
    }
    @Override
    public final Object create() {
        Object value;
        switch(this.kind){
            case 0:
                // Kind 0 builds a scope from a new parent job plus the service's dispatcher, so
                // each call gets its own job. The service must be an ActionRunnerService with
                // serviceDispatcher set; otherwise this throws.
                ParentJob mainContext = KotlinSupport.newParentJob();
                ActionRunnerService actionRunnerService = (ActionRunnerService) this.service;
                TaskDispatcher serviceDispatcher = actionRunnerService.serviceDispatcher;
                if (serviceDispatcher == null) {
                    KotlinSupport.throwUninitializedPropertyAccessException("serviceDispatcher");
                    throw null;
                }
                value = KotlinSupport.createScope(KotlinSupport.plus(mainContext, serviceDispatcher));
                break;
            // Any other kind stops the service and returns UnitValue.INSTANCE.
            default:
                ((Service)this.service).stopSelf();
                value = UnitValue.INSTANCE;
                break;
        }
        return value;
    }
}
