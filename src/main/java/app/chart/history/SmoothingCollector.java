/*
 * Rebuilds the chart parameters each time the smoothing flag flow emits, then writes the result to
 * the parameters flow. The emitted flag is used as is, and the dates and other three flags are
 * read from the view model. invoke unboxes the value, builds a new instance through create and
 * runs it without suspending.
 */
package app.chart.history;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the chart parameters when the smoothing setting changes.
 */
public final class SmoothingCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted flag, kept by create for invokeSuspend.
     */
    public boolean smoothing;

    public final ChartViewModel viewModel;

    public SmoothingCollector(ChartViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        SmoothingCollector collector = (SmoothingCollector) create(booleanValue, continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        SmoothingCollector collector = new SmoothingCollector(viewModel, completion);
        collector.smoothing = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean smoothing = this.smoothing;
        Object companion = ChartViewModel.Companion;
        MutableStateFlow parameters = viewModel.getParametersFlow();
        // Mask 15 = 1+2+4+8 leaves bit 16 clear, so smoothing comes from the emitted value and
        // every other field from the current sources.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, false, false, false, smoothing, 15);
        ((MutableStateFlow) parameters).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
