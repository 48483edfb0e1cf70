package images;

import android.content.Context;

import app.dialog.OnAttachMessage;

import pe.b_2;

import rg.h_2;

public final class ImageLoaderHolder {

    public final h_2 imageLoader;

    public ImageLoaderHolder(Context context) {
        b_2.m(context, "context");
        // Each holder builds its own loader from the given context.
        final OnAttachMessage hint = new OnAttachMessage(context, 2);
        imageLoader = new h_2(hint);
    }
}
