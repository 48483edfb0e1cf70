/*
 * Runnable that BaseActivity.setContentView posts to its main-thread handler so onContentViewReady
 * runs after the view is set; kind 0 comes from the layout-id overload and kind 1 from the View
 * overload, and both run the same hook.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final BaseActivity activity;

    public DeferredCallback(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.onContentViewReady();
                return;
            default:
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.onContentViewReady();
                return;
        }
    }
}
