/*
 * Lazy log text naming a lifecycle call and its saved-state bundle; BaseActivity.onCreate uses
 * kind 0, and a null bundle prints as "onCreate(null)".
 */
package app.dialog;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnCreateLogMessage extends Lambda implements Function0 {
    public final int kind;
    public final Bundle bundle;

    public OnCreateLogMessage(int i, Bundle bundle) {
        super(0);
        this.kind = i;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "onCreate(" + this.bundle + ")";
            case 1:
                return "onActivityCreated(" + this.bundle + ")";
            default:
                return "onCreate(" + this.bundle + ")";
        }
    }
}
