/*
 * Coroutine step that receives a GoalType and writes chart parameters built for it into the
 * MutableStateFlow behind chartParameters$delegate, the same flow GoalsChartSummaryHandler writes.
 * invoke makes a copy through create, stores the value and runs the body once; the body never
 * suspends.
 */
package chart;

import com.dalrimex.smokinglog.models.GoalType;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;




import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GoalsChartTypeHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in on the copy that create returns; stays null on the original.
     */
    public Object goalType;
    public final ChartViewModel viewModel;

    public GoalsChartTypeHandler(ChartViewModel viewModel,
                                 Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        GoalsChartTypeHandler handler =
                (GoalsChartTypeHandler) create((GoalType) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value,
                                           Continuation completion) {
        GoalsChartTypeHandler newSourceHandler =
                new GoalsChartTypeHandler(this.viewModel, completion);
        newSourceHandler.goalType = value;
        return newSourceHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume rethrows here, before the goal type is read.
        ResultKt.throwOnFailure(result);
        GoalType goalType = (GoalType)this.goalType;
        ChartViewModel model = viewModel;
        MutableStateFlow stateFlow = (MutableStateFlow) model.chartParameters$delegate.getValue();
        // Passes null for the dates and the goal type in the next slot, with 1 as the final
        // argument.
        ChartParameters chartParameters = ChartViewModel.createChartParameters(model, null,
                goalType, 1);
        stateFlow.setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
