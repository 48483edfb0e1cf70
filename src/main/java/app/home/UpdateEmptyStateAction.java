/*
 * Publishes a finished list of summaries to the view model. It stores the list in summaryState and
 * then sets loadState to NO_DATA or CONTENT, so the screen leaves LOADING.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.state.LoadState;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class UpdateEmptyStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final HomeViewModel viewModel;
  /**
   * Must not be null, since isEmpty is called on it to choose the state.
   */
  public final List summaries;

  public UpdateEmptyStateAction(HomeViewModel homeViewModel, List list, Continuation continuation) {
    super(2, continuation);
    this.viewModel = homeViewModel;
    this.summaries = list;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // The coroutine scope argument is ignored; only the view model and the list carry over to the
    // new instance.
    return new UpdateEmptyStateAction(this.viewModel, this.summaries, continuation);
  }

  @Override // operators.Combiner
  public final Object invoke(Object obj, Object obj2) {
    UpdateEmptyStateAction updateEmptyStateAction =
        (UpdateEmptyStateAction) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    // Both writes are plain StateFlow sets with no suspension, so the update is complete when this
    // call returns.
    updateEmptyStateAction.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    HomeViewModel homeViewModel = this.viewModel;
    // The list is set before the state, so an observer reacting to CONTENT or NO_DATA already finds
    // the new list.
    homeViewModel.summaryState.setValue(this.summaries);
    // An empty list gives NO_DATA rather than CONTENT.
    LoadState loadState = this.summaries.isEmpty() ? LoadState.NO_DATA : LoadState.CONTENT;
    homeViewModel.loadState.setValue(loadState);
    return Unit.INSTANCE;
  }
}
