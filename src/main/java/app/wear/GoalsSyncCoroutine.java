/*
 * Wraps each map emitted by TodayController.lastSmoke in a Goals object and passes it, with the
 * shared GoalsPath, to WearService.launchInScope. WearScopeCollector attaches one template
 * instance as an onEach action. For each value, onEach calls invoke. invoke clones the template
 * through create, which stores the value in goalsMap, and then runs invokeSuspend at once.
 */
package app.wear;

import com.dalrimex.smokinglog.models.Goals;
import com.dalrimex.smokinglog.wear.WearService;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class GoalsSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; typed Object, so the value must be a Map or the casts in invoke and
     * invokeSuspend throw ClassCastException.
     */
    public Object goalsMap;
    public final WearService service;

    public GoalsSyncCoroutine(WearService wearService, Continuation continuation) {
        super(2, continuation);
        this.service = wearService;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        GoalsSyncCoroutine coroutine = new GoalsSyncCoroutine(service, continuation);
        coroutine.goalsMap = obj;
        return coroutine;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        GoalsSyncCoroutine coroutine = (GoalsSyncCoroutine) create((Map) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failed Result; invoke always passes Unit, so that call path
        // does not throw here.
        ResultKt.throwOnFailure(obj);
        Map goalsMap = (Map) this.goalsMap;
        GoalsPath path = GoalsPath.INSTANCE;
        Goals goals = new Goals(goalsMap);
        service.launchInScope(path, goals);
        return Unit.INSTANCE;
    }
}
