/*
 * Holds the state of a suspended FlowOperator.emit call. invokeSuspend stores the resumed result,
 * sets the label's sign bit to mark a resumption, and re-enters emit with itself as the
 * continuation.
 */
package app.widget;

public final class ResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final app.datastore.FlowOperator this$0;

    public ResumeContinuation(app.datastore.FlowOperator operator, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = operator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
