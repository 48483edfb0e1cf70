/*
 * Continuation used when FlowOperator.emit suspends; resuming it stores the result and calls emit
 * again with itself.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.datastore.FlowOperator;

public final class ResultContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final FlowOperator repository;

  public ResultContinuation(FlowOperator flowOperator, Continuation continuation) {
    super(continuation);
    this.repository = flowOperator;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit is the usual Kotlin signal that emit is being resumed rather than called fresh.
    this.label |= Integer.MIN_VALUE;
    return this.repository.emit(null, this);
  }
}
