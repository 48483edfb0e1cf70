/*
 * Checks whether data can be decoded, then decodes it to a sized ResourceHandle.
 */
package app.image.decode;

import java.io.IOException;

import resources.ResourceHandle;

public interface ResourceDecoder {

	boolean handles(Object data, Options options) throws IOException;

	ResourceHandle decode(Object data, int width, int height, Options options) throws IOException;

}
