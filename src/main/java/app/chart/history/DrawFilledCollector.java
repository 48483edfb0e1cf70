/*
 * Rebuilds the chart parameters each time the draw-filled flag flow emits, then writes the result
 * to the parameters flow. The flag comes from the emitted value and every other field from the
 * view model's current sources. invoke unboxes the value, makes a fresh instance through create
 * and runs it straight through.
 */
package app.chart.history;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the chart parameters when the draw-filled setting changes.
 */
public final class DrawFilledCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted flag, unboxed by create; a null value would throw there.
     */
    public boolean drawFilled;

    public final ChartViewModel viewModel;

    public DrawFilledCollector(ChartViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        DrawFilledCollector collector = (DrawFilledCollector) create(booleanValue, continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        DrawFilledCollector collector = new DrawFilledCollector(viewModel, completion);
        collector.drawFilled = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean drawFilled = this.drawFilled;
        Object companion = ChartViewModel.Companion;
        MutableStateFlow parameters = viewModel.getParametersFlow();
        // Mask 29 = 1+4+8+16 leaves bit 2 clear, so the emitted drawFilled is kept, the dates come
        // from datesFor and the other three flags come from their flows.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, drawFilled, false, false, false, 29);
        ((MutableStateFlow) parameters).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
