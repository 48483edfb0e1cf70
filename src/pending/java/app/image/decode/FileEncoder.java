/*
 * Writes a data object to a file under the given Options, returning a boolean.
 */
package app.image.decode;

import java.io.File;

public interface FileEncoder {

	boolean encode(Object data, File file, Options options);

}
