/*
 * Computes the two lazy values of a WearDataPath: case 0 appends the item id to the trimmed path,
 * and case 1 builds the uri. Case 1 reads pathWithId, so the uri always reflects the result of
 * case 0.
 */
package app.wear.data;

import android.net.Uri;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

/**
 * Lazy initializer for a [WearDataPath]: id 0 builds the path with the item id appended (if
 * there is one), any other id builds the uri of that path.
 */
public final class UriLazyInitializer
        extends Lambda

        implements Function0 {

    public final int id;

    public final WearDataPath dataPath;

    public UriLazyInitializer(WearDataPath wearDataPath, int id) {

        super(0);
        this.id = id;
        this.dataPath = wearDataPath;
    }

    @Override
    public final Object invoke() {

        switch (id) {
            case 0:
            {
                WearDataPath result = dataPath;

                UUID itemId = result.itemId;

                String result_var1 = result.path;
                // With no item id, the trimmed path is returned unchanged.
                if (itemId != null) {

                    StringBuilder stringbuilder = new StringBuilder(result_var1);

                    // A slash is added only when missing, so "/smokes" and "/smokes/" both give
                    // "/smokes/<id>".
                    if (!StringsKt.endsWith(result_var1, "/", false)) {
                        stringbuilder.append("/");
                    }

                    result_var1 = stringbuilder.append(itemId).toString();
                    Intrinsics.checkNotNullExpressionValue(result_var1, "pathWithId.toString()");
                }
                return result_var1;
            }
            default:
            {
                return Uri.parse(WearDataPath.WEAR_BASE_URI.toString() + (String) dataPath.pathWithId.getValue());
            }
        }
    }
}
