package chart;

import com.dalrimex.smokinglog.models.DateRange;

import continuation.ContinuationHandle;

import kotlin.Unit;

import coroutines.SuspendBlock;

import datasource.SummaryDataSource;

import app.data.converters.DateRangeDates;

import flows.FlowState;
import kotlinx.coroutines.flow.MutableStateFlow;

import operators.Combiner;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Suspend block run for each DateRange value. It converts the range to DateRangeDates and emits
 * them on dateRangeDatesFlow. The arity of 2 is the value plus the continuation.
 */
public final class GoalsChartDateRangeHandler extends SuspendBlock implements Combiner {
    public Object dateRange;
    public final ChartViewModel viewModel;

    public GoalsChartDateRangeHandler(ChartViewModel viewModel,
                                      ContinuationHandle continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object combine(Object o, Object o1) {
        // A fresh instance is created per value so this instance's dateRange field is never
        // overwritten. Its body completes without suspending, so combine always returns Unit.
        GoalsChartDateRangeHandler handler =
                (GoalsChartDateRangeHandler) create((DateRange) o, (ContinuationHandle) o1);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ContinuationHandle create(Object obj,
                                           ContinuationHandle completion) {
        GoalsChartDateRangeHandler newSourceHandler =
                new GoalsChartDateRangeHandler(this.viewModel, completion);
        // The new instance reads this field in invokeSuspend.
        newSourceHandler.dateRange = obj;
        return newSourceHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; combine always passes UnitValue.
        ResultKt.throwOnFailure(result);
        DateRange dateRange = (DateRange)this.dateRange;
        SummaryDataSource dataSource = ChartViewModel.Companion;
        ChartViewModel model = viewModel;
        MutableStateFlow dateRangeFlow = (MutableStateFlow) model.dateRangeDatesFlow.getValue();
        // The view model converts the range into concrete dates before they are emitted.
        DateRangeDates dateRangeDates = model.toDateRangeDates(dateRange);
        ((FlowState) dateRangeFlow).emit(dateRangeDates);
        return Unit.INSTANCE;
    }
}
