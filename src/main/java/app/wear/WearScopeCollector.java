/*
 * Starts the service's three flow collections inside the scope it receives. invoke clones this
 * lambda through create with that scope and runs invokeSuspend at once. invokeSuspend calls
 * launchIn three times and returns without waiting. lastSmoke feeds GoalsSyncCoroutine,
 * lastSmokeTime feeds SmokesSyncCoroutine, and the flow from wearDataFlow feeds DataFlowCoroutine,
 * all concurrently. Cancelling the scope stops all three.
 */
package app.wear;

import com.dalrimex.smokinglog.controllers.TodayController;
import com.dalrimex.smokinglog.wear.WearService;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class WearScopeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final WearService service;

    public WearScopeCollector(WearService wearService, Continuation continuation) {
        super(2, continuation);
        this.service = wearService;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        WearScopeCollector continuation2 = new WearScopeCollector(this.service, continuation);
        continuation2.scope = obj;
        return continuation2;
    }

    @Override // operators.Combiner
    public Object invoke(Object obj, Object obj2) {
        WearScopeCollector collector = (WearScopeCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        WearService service = this.service;
        // The sync lambdas start with a null continuation; onEach supplies the real one through
        // invoke for each value.
        FlowKt.launchIn(FlowKt.onEach(TodayController.lastSmoke, new GoalsSyncCoroutine(service, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(TodayController.lastSmokeTime, new SmokesSyncCoroutine(service, null)), coroutineScope);
        // wearDataFlow.getValue() is called when invokeSuspend runs, and the flow it returns is
        // the one collected.
        FlowKt.launchIn(FlowKt.onEach(service.wearDataFlow.getValue(), new DataFlowCoroutine(service)), coroutineScope);
        return Unit.INSTANCE;
    }
}
