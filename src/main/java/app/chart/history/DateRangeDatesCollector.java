/*
 * Turns each DateRangeDates value from the view model's dates flow into a full ChartParameters and
 * writes it to the parameters flow. The emitted dates are used as they are, while the four flags
 * are read from their current sources, so a date change keeps the display settings.
 */
package app.chart.history;

import app.data.converters.DateRangeDates;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the chart parameters when the dates of the range change.
 */
public final class DateRangeDatesCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted dates, stored by create for invokeSuspend.
     */
    public Object dateRangeDates;

    public final ChartViewModel viewModel;

    public DateRangeDatesCollector(ChartViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DateRangeDatesCollector collector = (DateRangeDatesCollector) create((DateRangeDates) value, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        DateRangeDatesCollector collector = new DateRangeDatesCollector(viewModel, completion);
        collector.dateRangeDates = value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        DateRangeDates dateRangeDates = (DateRangeDates) this.dateRangeDates;
        Object companion = ChartViewModel.Companion;
        MutableStateFlow parameters = viewModel.getParametersFlow();
        // Mask 30 = 2+4+8+16 reads drawFilled, showCount, showTime and smoothing from the view
        // model. It leaves bit 1 clear, so the emitted dates are used and must be non-null.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, dateRangeDates, false, false, false, false, 30);
        ((MutableStateFlow) parameters).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
