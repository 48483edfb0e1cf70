/*
 * Builds debug log text lazily from a shared IntRef counter. invoke picks a message by messageId
 * and reads counter.element only when it is called, so the text shows the counter's value at that
 * moment.
 */
package app.widget;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int messageId;
    public final kotlin.jvm.internal.Ref.IntRef $counter;

    public LogMessageSupplier(kotlin.jvm.internal.Ref.IntRef counter, int i) {
        super(0);
        this.messageId = i;
        this.$counter = counter;
    }

    @Override
    public final java.lang.Object invoke() {
        int id = this.messageId;
        java.lang.Object counterRef = this.$counter;
        // Id 0 formats the widget count and id 1 the first license result; any other id falls
        // through to the second license message.
        switch(id) {
            case 1: {
                return "checkLicense() [1] - result: " + ((kotlin.jvm.internal.Ref.IntRef)counterRef).element;
            }
            case 0: {
                return "refreshAppWidgetCount() - " + ((kotlin.jvm.internal.Ref.IntRef)counterRef).element + " widgets active";
            }
        }
        return "checkLicense() [2] - result: " + ((kotlin.jvm.internal.Ref.IntRef)counterRef).element;
    }
}
