/*
 * Carries the suspended state of TopicsManagerBridge.fetchTopics between resumptions.
 */
package app.topics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicsCallContinuation extends ContinuationImpl {
	public int state;
	public TopicsManagerBridge owner;
	public Object result;
	public final TopicsManagerBridge manager;

	public TopicsCallContinuation(final TopicsManagerBridge manager, final Continuation completion) {
		super(completion);
		this.manager = manager;
	}
	
	@Override
	public final Object invokeSuspend(Object resumption) {
		this.result = resumption;
		// Sets the sign bit while keeping the low bits of state, then re-enters fetchTopics with
		// this continuation and a null second argument.
		this.state |= Integer.MIN_VALUE;
		return TopicsManagerBridge.fetchTopics(manager, null, this);
	}
}
