package app.support;

import app.image.decode.DecodeKey;

import java.io.File;

import resource.LoadCallback;

/**
 * Declares two operations keyed by a DecodeKey: load, which reports through a LoadCallback, and
 * getFile, which maps the key to a File.
 */
public interface FileSource {

    void load(DecodeKey key, LoadCallback loadCallback);

    File getFile(DecodeKey key);
}
