/*
 * Wraps a drawable for a resource holder and gives per-kind answers for preparing, sizing, typing
 * and recycling it. Kind 0 is a plain drawable: it has a size estimate from its intrinsic
 * dimensions and needs no cleanup. Other kinds hold an AnimatedGifDrawable. Their size comes from
 * the decoder's buffers and first frame, and recycling stops the animation and hands its bitmaps,
 * arrays and frame targets back to their pools.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.measurement.o3_2;

import decoder.FrameDecoder;

import pool.ArrayCache;
import pool.BitmapCache;

import app.gif.AnimatedGifDrawable;
import app.gif.FrameLoader;
import app.gif.FrameTarget;

/**
 * A {@link DrawableResourceBase} for plain drawables (kind 0) or animated drawables (other kinds).
 *
 */
public final class DrawableResource extends DrawableResourceBase {

    /**
     * 0 for a plain drawable; any other value treats the drawable as an AnimatedGifDrawable and
     * casts it without checking.
     */
    public final int kind;

    /**
     * Initializes a new instance of the {@link DrawableResource} class.
     *
     * @param drawable the wrapped {@link Drawable}.
     * @param kind     the kind of subclass.
     */
    public DrawableResource(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public final void prepare() {
        // Kind 1 goes straight to the animated first frame. The default branch tests the type
        // first, so a drawable that is neither a bitmap nor animated is left unprepared.
        switch (kind) {
            case 1:
                ((AnimatedGifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                break;

            default:
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof AnimatedGifDrawable) {
                    ((AnimatedGifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                }
                break;
        }
    }

    @Override
    public final int getSize() {
        int bitmapSize;

        switch (kind) {
            case 0:
                // Estimates 4 bytes per pixel: a 100 by 50 drawable gives 100 * 50 * 4 = 20000. A
                // drawable with no intrinsic size reports -1, and a negative product is raised to
                // the minimum of 1.
                bitmapSize = drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4;
                return Math.max(1, bitmapSize);

            default:
                FrameLoader state = ((AnimatedGifDrawable) drawable).state.frameLoader;
                FrameDecoder decoder = (FrameDecoder) state.decoder;
                // Sums the raw data limit, the pixel bytes, four bytes per scratch int and the
                // first frame size. For example 1000 + 500 + 256 * 4 + 4000 = 6524.
                int data = (decoder.rawData.limit() + decoder.pixels.length);
                int palette = decoder.scratch.length * Integer.BYTES;
                int bitmap = state.firstFrameSize;
                return data + palette + bitmap;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                // Reports the wrapped object's runtime class, not the declared Drawable type.
                return drawable.getClass();
            default:
                return AnimatedGifDrawable.class;
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 0:
                // A plain drawable holds nothing to release.
                return;
            default:
                AnimatedGifDrawable animatedDrawable2 = (AnimatedGifDrawable) drawable;
                // Stops the animation and marks it recycled before its buffers are released below.
                animatedDrawable2.stop();
                animatedDrawable2.recycled = true;
                FrameLoader state = animatedDrawable2.state.frameLoader;
                state.callbacks.clear();
                Bitmap bitmap = state.firstFrame;
                if (bitmap != null) {
                    // The first frame goes back to the bitmap pool, and the field is cleared so it
                    // is not put back twice.
                    state.bitmapPool.put(bitmap);
                    state.firstFrame = null;
                }
                state.running = false;
                FrameTarget pending = state.current;
                if (pending != null) {
                    // Each frame target still held (current, next, pending) is passed to
                    // requestManager.c and then cleared.
                    state.requestManager.c(pending);
                    state.current = null;
                }
                pending = state.next;
                if (pending != null) {
                    state.requestManager.c(pending);
                    state.next = null;
                }
                pending = state.pending;
                if (pending != null) {
                    state.requestManager.c(pending);
                    state.pending = null;
                }
                FrameDecoder decoder = (FrameDecoder) state.decoder;
                decoder.frame = null;
                byte[] byteArray = decoder.pixels;
                o3_2 provider = decoder.bitmapProvider;
                // The pixel, scratch and block arrays are returned only when both the array and
                // the provider's ArrayCache are non-null.
                if (byteArray != null) {
                    ArrayCache byteArrayPool = (ArrayCache) provider.x;
                    if (byteArrayPool != null) {
                        byteArrayPool.put(byteArray);
                    }
                }
                int[] intArray = decoder.scratch;
                if (intArray != null) {
                    ArrayCache intArrayPool = (ArrayCache) provider.x;
                    if (intArrayPool != null) {
                        intArrayPool.put(intArray);
                    }
                }
                // The previous image goes to the provider's BitmapCache, and the decoder's image
                // and data references are cleared afterwards.
                bitmap = decoder.previousImage;
                if (bitmap != null) {
                    ((BitmapCache) provider.w).put(bitmap);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.header = null;
                byteArray = decoder.block;
                if (byteArray != null) {
                    ArrayCache byteArrayPool2 = (ArrayCache) provider.x;
                    if (byteArrayPool2 != null) {
                        byteArrayPool2.put(byteArray);
                    }
                }
                // Marked cleared only after every release step above has run.
                state.cleared = true;
                break;
        }
    }
}
