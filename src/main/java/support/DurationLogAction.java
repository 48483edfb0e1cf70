package support;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first, by their last-modified time, for the provider's recent documents.
 */
public final class DurationLogAction implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
