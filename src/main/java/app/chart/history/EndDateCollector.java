/*
 * Rebuilds the chart parameters whenever the end-date flow emits, but does not keep the emitted
 * date. create makes a fresh instance without it, and invokeSuspend reads everything anew from the
 * view model.
 */
package app.chart.history;

import java.time.LocalDate;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the chart parameters when the end date changes.
 */
public final class EndDateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ChartViewModel viewModel;

    public EndDateCollector(ChartViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        EndDateCollector collector = (EndDateCollector) create((LocalDate) value, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The emitted date is dropped here, as invokeSuspend has no use for it.
        return new EndDateCollector(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Object companion = ChartViewModel.Companion;
        MutableStateFlow parameters = viewModel.getParametersFlow();
        // Mask 31 reads every value, so the end date reaches the parameters only through datesFor
        // while the range is Custom. Otherwise the rebuilt set usually equals the current one, and
        // the state flow skips it.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, false, false, false, false, 31);
        ((MutableStateFlow) parameters).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
