/*
 * Starts the collections behind the home screen in the given coroutine scope. For a chosen date it
 * follows the repository's smokes for that day and hands each list to SummaryLoader. With a null
 * date it follows TodayController.lastSmokeTime through SummaryRefresher. In both cases it also
 * follows TodayController.summary through LastSmokeTimeUpdater. launchIn returns at once, so this
 * body finishes immediately and the collections run as jobs of the scope until the scope is
 * cancelled.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.summary.SmokeRepository;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import com.dalrimex.smokinglog.controllers.TodayController;
import java.time.LocalDate;
import kotlin.jvm.functions.Function2;

public final class SummaryFlowLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
  public final LocalDate date;
  public final HomeViewModel viewModel;
  public Object scope;

  public SummaryFlowLauncher(HomeViewModel homeViewModel, LocalDate localDate, Continuation continuation) {
    super(2, continuation);
    this.date = localDate;
    this.viewModel = homeViewModel;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    SummaryFlowLauncher summaryFlowLauncher = new SummaryFlowLauncher(this.viewModel, this.date, continuation);
    summaryFlowLauncher.scope = obj;
    return summaryFlowLauncher;
  }

  @Override // operators.Combiner
  public final Object invoke(Object d, Object d2) {
    SummaryFlowLauncher summaryFlowLauncher =
        (SummaryFlowLauncher) create((CoroutineScope) d, (Continuation) d2);
    Unit unit = Unit.INSTANCE;
    summaryFlowLauncher.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
    HomeViewModel homeViewModel = this.viewModel;
    LocalDate localDate = this.date;
    if (localDate != null) {
      FlowKt.launchIn(
          FlowKt.onEach(
              ((SmokeRepository) homeViewModel.goalLazy.getValue()).observeSmokesOn(localDate),
              (smokes, c) -> new SummaryLoader((java.util.List) smokes, homeViewModel, localDate).run(c)),
          coroutineScope);
    } else {
      FlowKt.launchIn(
          FlowKt.onEach(TodayController.lastSmokeTime, (smokes, c) -> new SummaryRefresher((java.util.List) smokes, homeViewModel).run(c)),
          coroutineScope);
    }
    FlowKt.launchIn(
        FlowKt.onEach(
            TodayController.summary, new LastSmokeTimeUpdater(homeViewModel, localDate, null)),
        coroutineScope);
    return Unit.INSTANCE;
  }
}
