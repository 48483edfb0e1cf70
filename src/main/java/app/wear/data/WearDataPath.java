package app.wear.data;

import android.net.Uri;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.UUID;

/**
 * A wearable data path, optionally followed by an item id, and the lazily built uri for it.
 */
public abstract class WearDataPath {

    /**
     * The Wearable uri authority.
     */
    public static final Uri WEAR_BASE_URI = Uri.parse(String.valueOf("wear://*"));
    public final UUID itemId;
    public final String path;
    public final Lazy pathWithId;
    public final Lazy uri;

    public WearDataPath(String key, UUID itemId) {

        this.itemId = itemId;
        // The key is trimmed, so surrounding whitespace never reaches pathWithId or the uri.
        path = StringsKt.trim(key).toString();

        // PUBLICATION lets concurrent first reads each run the initializer and keeps the first
        // result, so an initializer may run more than once.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        pathWithId = LazyKt.lazy(mode, new UriLazyInitializer(this, 0));
        uri = LazyKt.lazy(mode, new UriLazyInitializer(this, 1));
    }

    public final Uri getUri() {

        Object obj = uri.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-uri>(...)");
        return (Uri) obj;
    }
}
