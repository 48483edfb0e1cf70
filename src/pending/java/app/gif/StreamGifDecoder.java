/*
 * Decodes a GIF from an InputStream by buffering the whole stream in memory and handing a
 * ByteBuffer over it to the wrapped decoder. handles accepts a stream only when the
 * DISABLE_ANIMATION option is false and a call given the pool, the stream and the decoders list
 * returns ImageType.GIF; decode then reads, wraps and delegates.
 */
package app.gif;

import android.util.Log;

import app.image.decode.Options;
import app.image.decode.ResourceDecoder;
import app.image.resource.Resource;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import o3.h_2;

public final class StreamGifDecoder implements ResourceDecoder {

    public final List decoders;
    public final ResourceDecoder bitmapDecoder;
    public final h_2 byteArrayPool;

    public StreamGifDecoder(
            ArrayList decoders, ByteBufferGifDecoder bitmapDecoder, h_2 byteArrayPool) {
        this.decoders = decoders;
        this.bitmapDecoder = bitmapDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Resource decode(Object sourceObj, int width, int height, Options options) throws IOException {
        InputStream source = (InputStream) sourceObj;
        byte[] data = null;
        try {
            // Read the whole stream into memory so it can be decoded from a ByteBuffer
            int initialSize = 16384;
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream(initialSize);
            byte[] buffer = new byte[initialSize];
            int n;
            // read returns -1 only at end of stream; chunks of up to 16384 bytes are appended, so
            // a 40000-byte stream takes reads of 16384, 16384 and 7232.
            while((n = source.read(buffer)) != -1) {
                byteStream.write(buffer, 0, n);
            }
            byteStream.flush();

            data = byteStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        Resource decoded = null;
        if (data != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            // The wrapped buffer is backed by the same array; width, height and options pass
            // through unchanged.
            decoded = this.bitmapDecoder.decode(byteBuffer, width, height, options);
        }
        return decoded;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        Boolean animationDisabled = (Boolean) options.get(GifOptions.DISABLE_ANIMATION);

        // With animation disabled the check short-circuits and the stream is not inspected.
        return !animationDisabled && oa.a_2.s(this.byteArrayPool, stream, this.decoders) == ImageHeaderParser.ImageType.GIF;
    }

}
