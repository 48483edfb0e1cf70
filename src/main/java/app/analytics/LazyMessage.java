/*
 * Builds a log message string only when invoke is called, with the wording chosen by kind.
 */
package app.analytics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LazyMessage extends Lambda implements Function0 {

    public final int kind;
    public final String text;

    public LazyMessage(String text, int kind) {
        super(0);
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String text = this.text;
        // Kind 0 gives "Logging event 'x'". Kinds 1 to 4 give "Failed to get 'x'". Kind 5 gives
        // "deserialize(x)", and any other kind gives "serialize(x)".
        switch (kind) {
            case 0:
                return "Logging event '" + text + "'";
            case 1:
                return "Failed to get '" + text + "'";
            case 2:
                return "Failed to get '" + text + "'";
            case 3:
                return "Failed to get '" + text + "'";
            case 4:
                return "Failed to get '" + text + "'";
            case 5:
                return "deserialize(" + text + ")";
            default:
                return "serialize(" + text + ")";
        }
    }
}
