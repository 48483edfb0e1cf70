/*
 * Rebuilds the chart parameters whenever the show-time flag flow emits and writes the result to
 * the parameters flow. The emitted flag is kept, and the dates and remaining flags come from the
 * view model's current sources. Each invoke unboxes the value and runs a new instance from create
 * to completion.
 */
package app.chart.history;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the chart parameters when the show-time setting changes.
 */
public final class ShowTimeCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted flag, set by create before invokeSuspend reads it.
     */
    public boolean showTime;

    public final ChartViewModel viewModel;

    public ShowTimeCollector(ChartViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        ShowTimeCollector collector = (ShowTimeCollector) create(booleanValue, continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ShowTimeCollector collector = new ShowTimeCollector(viewModel, completion);
        collector.showTime = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean showTime = this.showTime;
        Object companion = ChartViewModel.Companion;
        MutableStateFlow parameters = viewModel.getParametersFlow();
        // Mask 23 = 1+2+4+16 leaves bit 8 clear, so showTime is taken from the emitted value while
        // the dates, drawFilled, showCount and smoothing are read anew.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, false, false, showTime, false, 23);
        ((MutableStateFlow) parameters).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
