/*
 * Lazily builds the warning that BaseActivity.showDialog logs when a fragment with the resolved
 * tag is already present; all three kinds give the same text.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class AlreadyShowingMessage extends Lambda implements Function0 {
    public final int kind;
    public final Ref.ObjectRef tagRef;

    public AlreadyShowingMessage(int i, Ref.ObjectRef objectRef) {
        super(0);
        this.kind = i;
        this.tagRef = objectRef;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // tagRef.element is read only when the logger invokes this, by which point it
                // holds the resolved tag rather than a blank own tag.
                return "Dialog '" + this.tagRef.element + "' is already showing";
            case 1:
                return "Dialog '" + this.tagRef.element + "' is already showing";
            default:
                return "Dialog '" + this.tagRef.element + "' is already showing";
        }
    }
}
