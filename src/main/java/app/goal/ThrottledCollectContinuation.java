package app.goal;

import app.datastore.FlowOperator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries the state of a suspended collect call between resumptions. collect reads label and
 * result back from this object.
 */
public final class ThrottledCollectContinuation extends ContinuationImpl {
   public final FlowOperator collector;
   public int label;
   public Object result;

   public ThrottledCollectContinuation(final FlowOperator collector, final Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // The value passed is null; emit resumes from the state stored in this continuation.
      return this.collector.emit((Object)null, this);
   }
}
