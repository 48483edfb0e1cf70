/*
 * Reads an image's type from a ByteBuffer or a stream, and its orientation from a stream with help
 * from a byte-array pool; each call can throw IOException.
 */
package app.image.decode;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface HeaderParser {

	ImageHeaderParser$ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

	int getOrientation(InputStream inputStream, recycle.ByteArrayPool byteArrayPool) throws IOException;

	ImageHeaderParser$ImageType getTypeFromStream(InputStream inputStream) throws IOException;

}
