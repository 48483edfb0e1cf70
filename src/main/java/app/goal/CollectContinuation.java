package app.goal;

import app.datastore.FlowOperator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
   public final FlowOperator collector;
   public int label;
   public Object result;

   public CollectContinuation(final FlowOperator collector, final Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // sign bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // The value passed is null; emit picks up from the label and result kept here.
      return this.collector.emit((Object)null, this);
   }
}
