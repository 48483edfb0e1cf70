/*
 * Base for fragment result listeners: it holds one ResultCallback, checked non-null at
 * construction, for subclasses such as DialogResultListener to call.
 */
package app.dialog;

import androidx.fragment.app.FragmentResultListener;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResultListenerAdapter implements FragmentResultListener {
    public final ResultCallback listener;

    public ResultListenerAdapter(ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "listener");
        this.listener = resultCallback;
    }
}
