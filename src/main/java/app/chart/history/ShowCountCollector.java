/*
 * Rebuilds the chart parameters each time the show-count flag flow emits and writes the result to
 * the parameters flow. It keeps the emitted flag and reads the dates and other flags from the view
 * model. invoke unboxes the value and runs a fresh instance made by create straight through.
 */
package app.chart.history;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the chart parameters when the show-count setting changes.
 */
public final class ShowCountCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted flag, stored by create for invokeSuspend.
     */
    public boolean showCount;

    public final ChartViewModel viewModel;

    public ShowCountCollector(ChartViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        ShowCountCollector collector = (ShowCountCollector) create(booleanValue, continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ShowCountCollector collector = new ShowCountCollector(viewModel, completion);
        collector.showCount = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean showCount = this.showCount;
        Object companion = ChartViewModel.Companion;
        MutableStateFlow parameters = viewModel.getParametersFlow();
        // Mask 27 = 1+2+8+16 leaves bit 4 clear, so showCount comes from the emitted value while
        // the dates, drawFilled, showTime and smoothing are read fresh.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, false, showCount, false, false, 27);
        ((MutableStateFlow) parameters).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
