/*
 * Holds a kotlin Lazy whose initializer is an OnAttachMessage built from the context and 2.
 * Nothing is created until the Lazy value is first read, and later reads reuse that one result.
 */
package images;

import android.content.Context;

import app.dialog.OnAttachMessage;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImageLoaderHolder {

    public final Lazy imageLoader;

    public ImageLoaderHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final OnAttachMessage hint = new OnAttachMessage(context, 2);
        imageLoader = LazyKt.lazy(hint);
    }
}
