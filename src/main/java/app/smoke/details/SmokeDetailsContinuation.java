/*
 * Holds the suspended state of SmokeDetailsViewModel.loadSmoke. On resumption, invokeSuspend
 * stores the result, sets the top bit of label and calls loadSmoke again with a null argument and
 * this continuation, so loadSmoke is re-entered with the state kept in these fields.
 */
package app.smoke.details;

import com.dalrimex.smokinglog.database.Smoke;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SmokeDetailsContinuation extends ContinuationImpl {
   public Object result;
   public final SmokeDetailsViewModel owner;
   public int label;
   public SmokeDetailsViewModel savedViewModel;
   public SmokeDetailsViewModel savedTarget;
   public Smoke savedSmoke;

   public SmokeDetailsContinuation(SmokeDetailsViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadSmoke(null, this);
   }
}
