package app.wear.data;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import com.google.android.gms.wearable.Wearable;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer: id 0 creates a [MessageClient] from the context of the held
 * [WearMessageSource], any other id returns the held value.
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

                // For id 0 the held value must be a WearMessageSource, or this cast throws
                // ClassCastException.
                Context context = ((WearMessageSource) value).context;

                return Wearable.getMessageClient(context);
            default:
                return value;
        }
    }
}
