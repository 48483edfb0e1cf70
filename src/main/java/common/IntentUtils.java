package common;

import android.content.Context;
import android.content.Intent;

/**
 * Intent helpers shared by the screens, services and widgets.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * An explicit intent for the component class <var>clazz</var> of this app.
     */
    public static Intent createIntent(Context context, Class<?> clazz) {
        return new Intent(context, clazz);
    }

    /**
     * Same as {@link #createIntent(Context, Class)}.
     */
    public static Intent newIntent(Context context, Class<?> clazz) {
        return new Intent(context, clazz);
    }
}
