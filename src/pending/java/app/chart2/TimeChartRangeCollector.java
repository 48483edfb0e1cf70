package app.chart2;

import operators.Combiner;

import com.dalrimex.smokinglog.models.DateRange;

import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.data.converters.DateRangeDates;
import e2.ChartViewModelCompanion;
import jd.ResultKt;
import qh.MutableStateFlow;
import qh.StateFlowImpl;
import rg.Unit;
import wg.SuspendLambda;

/**
 * For each DateRange received, computes its dates with rangeDates and publishes them to the view
 * model's dateRangeDates flow.
 */
public final class TimeChartRangeCollector extends SuspendLambda implements Combiner {
    public Object range;

    public final TimeChartViewModel viewModel;

    public TimeChartRangeCollector(TimeChartViewModel timechartviewmodel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = timechartviewmodel;
    }

    @Override
    public final Object combine(Object value1, Object value2) {
        // A fresh copy per value keeps range from being shared between calls. The body runs
        // straight through and never suspends, so Unit is returned directly.
        TimeChartRangeCollector timeChartRangeCollector = (TimeChartRangeCollector) create((DateRange) value1, (Continuation) value2);
        Unit unit = Unit.INSTANCE;
        timeChartRangeCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object ct, Continuation paramContinuation) {
        // Every copy shares the same view model.
        TimeChartRangeCollector collector = new TimeChartRangeCollector(this.viewModel, paramContinuation);
        collector.range = ct;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        DateRange dateRange = (DateRange) this.range;
        ChartViewModelCompanion companion = TimeChartViewModel.Companion;
        MutableStateFlow source = (MutableStateFlow) this.viewModel.dateRangeDates.getValue();

        DateRangeDates rangeDates = this.viewModel.rangeDates(dateRange);

        StateFlowImpl mutableFlow = (StateFlowImpl) source;
        mutableFlow.setValue(rangeDates);

        return Unit.INSTANCE;
    }
}
