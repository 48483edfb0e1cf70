/*
 * Lazy supplier over a context: kinds 0 and 1 build the onAttach(...) log text, and any other kind
 * fetches DateAndTimeSettings from ServiceLocator, so the lookup happens only when invoked.
 */
package app.dialog;

import android.content.Context;

import app.config.DateAndTimeSettings;
import app.prefs.ServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnAttachMessage extends Lambda implements Function0 {
    public final int kind;
    public final Context context;

    public OnAttachMessage(Context context, int i) {
        super(0);
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "onAttach(" + this.context + ")";
            case 1:
                return "onAttach(" + this.context + ")";
            default:
                return (DateAndTimeSettings) ServiceLocator.get(this.context, DateAndTimeSettings.class);
        }
    }
}
