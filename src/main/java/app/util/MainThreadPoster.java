/*
 * Posts each ActionTask to the main looper with zero delay, so it never runs inline.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import app.dialog.ActionTask;

public final class MainThreadPoster {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void post(ActionTask task) {
        this.handler.postDelayed(task, 0L);
    }
}
