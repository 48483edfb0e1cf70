/*
 * Recomputes ChartViewModel's chart parameters from its current date range on every emission of
 * the flow it collects; ChartViewModel attaches it to the end date flow.
 */
package app.chart2;

import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

public final class StartDateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ChartViewModel viewModel;

    public StartDateCollector(ChartViewModel chartViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = chartViewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        LocalDate date = (LocalDate) value;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        StartDateCollector startDateCollector = (StartDateCollector) create(date, continuation);
        Unit unit = Unit.INSTANCE;
        startDateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new StartDateCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Object companion = ChartViewModel.Companion;
        ChartViewModel chartViewModel = this.viewModel;
        MutableStateFlow flow = (MutableStateFlow) chartViewModel.chartParameters.getValue();
        // Only a Custom range takes the end date from the holders; other ranges end today. An
        // unchanged result leaves chartParameters as it was.
        ChartParameters chartParameters = ChartViewModel.buildChartParameters(chartViewModel);
        ((MutableStateFlow) flow).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
