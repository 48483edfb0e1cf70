package app.wear.data;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import app.wearable.WearableClient;
import kotlin.jvm.internal.Lambda;
import ga.Settings;

/**
 * Lazy initializer: id 0 creates a [WearableClient] from the context of the held
 * [WearableItem], any other id returns the held value.
 */
public final class ClientLazyInitializer
        extends Lambda
        implements Function0 {

    public final int id;

    public final Object value;

    public ClientLazyInitializer(int id, Object obj) {

        super(0);
        this.id = id;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Each call with id 0 builds a new client. Any other id hands back the stored object
        // unchanged.
        switch (id) {
            case 0:

                // For id 0 the held value must be a WearableItem, or this cast throws
                // ClassCastException.
                Context context = ((WearableItem) value).context;

                return new WearableClient(context, Settings.options);
            default:
                return value;
        }
    }
}
