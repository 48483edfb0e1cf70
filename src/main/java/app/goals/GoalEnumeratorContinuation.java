package app.goals;

import java.io.Serializable;

import app.ads.GoalEnumeratorCompanion;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GoalEnumeratorContinuation extends ContinuationImpl {
	public Object owner;
	public Object result;
	public int state;
	public Serializable goalsSnapshot;
	public Serializable sortedGoals;
	public final GoalEnumeratorCompanion enumerator;

	public GoalEnumeratorContinuation(final GoalEnumeratorCompanion enumerator, final Continuation completion) {
		super(completion);
		this.enumerator = enumerator;
	}
	
	@Override
	public final Object invokeSuspend(final Object it) {
		this.result = it;
		// Setting the sign bit flags a resumption and leaves the low bits of state unchanged;
		// create is handed this continuation again.
		this.state |= Integer.MIN_VALUE;
		return enumerator.create(null, null, null, null, this);
	}
}
