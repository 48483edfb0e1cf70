/*
 * Turns each boolean the collector receives into a new date window for the totals flow. The window
 * is built from the view model's currently selected range and that boolean. invoke makes a fresh
 * instance through create, which copies the boolean into pendingFlag, and then runs invokeSuspend
 * once with Unit. Nothing in the step suspends, so the window is stored before invoke returns.
 */
package app.stats2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.data.converters.DateRangeDates;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Publishes a fresh {@link DateRangeDates} window to the totals flow whenever the boolean
 * flag changes, keeping the currently selected date range.
 */
public final class ChartFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StatsViewModel viewModel;
    /**
     * Only create sets this. A collector made by the constructor alone would build its window with
     * false.
     */
    public boolean pendingFlag;

    public ChartFlagCollector(StatsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object boolRaw, Object completion) {
        boolean bool = (Boolean) boolRaw;
        Continuation continuation = (Continuation) completion;
        ChartFlagCollector collector = (ChartFlagCollector) create(bool, continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ChartFlagCollector collector = new ChartFlagCollector(this.viewModel, completion);
        collector.pendingFlag = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result holds a failure, throwOnFailure rethrows it, and the window is not
        // rebuilt.
        ResultKt.throwOnFailure(result);
        boolean flag = this.pendingFlag;
        StatsViewModel viewModel = this.viewModel;
        Flow flow = (Flow) viewModel.totalsFlow.getValue();
        // The range is read from the view model at the moment of emission. A range change and a
        // flag change therefore both land in the same window.
        DateRangeDates value = StatsViewModel.buildDateWindow(viewModel, viewModel.getSelectedRange(), flag);
        ((MutableStateFlow) flow).setValue(value);
        return Unit.INSTANCE;
    }
}
