/*
 * File encoder that also reports an encode version for the given Options.
 */
package app.image.decode;

public interface VersionedEncoder extends FileEncoder {

	int getEncodeVersion(Options options);

}
