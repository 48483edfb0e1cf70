/*
 * Runs for each summary emitted by TodayController.summary. It sets the view model's status color
 * from the last-smoke-time goal and, for the live view only, publishes the summary as today's
 * summary. SummaryFlowLauncher passes one instance to onEach, and each emission goes through
 * invoke, which makes a copy holding that summary.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.model.UpdatedAt;
import kotlin.ResultKt;
import app.timeout.Timeouts;
import com.dalrimex.smokinglog.database.Summary;
import com.dalrimex.smokinglog.models.GoalValue;
import java.time.Duration;
import java.time.LocalDate;
import kotlin.jvm.functions.Function2;

public final class LastSmokeTimeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public final HomeViewModel viewModel;
  public final LocalDate date;
  public Object summary;

  public LastSmokeTimeUpdater(HomeViewModel homeViewModel, LocalDate localDate, Continuation continuation) {
    super(2, continuation);
    this.viewModel = homeViewModel;
    this.date = localDate;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    LastSmokeTimeUpdater lastSmokeTimeUpdater =
        new LastSmokeTimeUpdater(this.viewModel, this.date, continuation);
    lastSmokeTimeUpdater.summary = obj;
    return lastSmokeTimeUpdater;
  }

  @Override // operators.Combiner
  public final Object invoke(Object obj, Object obj2) {
    LastSmokeTimeUpdater lastSmokeTimeUpdater =
        (LastSmokeTimeUpdater) create((Summary) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    // The body never suspends, so it runs to completion inside this call and Unit is returned
    // directly.
    lastSmokeTimeUpdater.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    Summary summary = (Summary) this.summary;
    HomeViewModel homeViewModel = this.viewModel;
    GoalValue goalValue = GoalValue.LastSmokeTime;
    Duration timeout = Timeouts.SHORT_TIMEOUT;
    // Set on every emission whatever the date, so the color follows today's data even while
    // another day is shown.
    homeViewModel.themeColor.setValue(goalValue.status(summary));
    // Only the live (today) view refreshes the summary shown at the top
    if (this.date == null) {
      UpdatedAt updatedAt = new UpdatedAt(summary);
      homeViewModel.todaySummary.setValue(updatedAt);
    }
    return Unit.INSTANCE;
  }
}
