/*
 * Rebuilds ChartViewModel's chart parameters from its current date range each time the flow it is
 * attached to emits; ChartViewModel attaches it to the start date flow.
 */
package app.chart2;

import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

public final class EndDateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ChartViewModel viewModel;

    public EndDateCollector(ChartViewModel chartViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = chartViewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        LocalDate date = (LocalDate) value;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        EndDateCollector endDateCollector = (EndDateCollector) create(date, continuation);
        Unit unit = Unit.INSTANCE;
        endDateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new EndDateCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Object companion = ChartViewModel.Companion;
        ChartViewModel chartViewModel = this.viewModel;
        MutableStateFlow flow = (MutableStateFlow) chartViewModel.chartParameters.getValue();
        // For a Custom range, this reads the start and end holders, which by now hold the latest
        // dates. For any other range, the emitted date has no effect and the window still ends
        // today.
        ChartParameters chartParameters = ChartViewModel.buildChartParameters(chartViewModel);
        ((MutableStateFlow) flow).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
