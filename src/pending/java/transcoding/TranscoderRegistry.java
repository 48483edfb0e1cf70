package transcoding;

import java.util.ArrayList;

import identity.IdentityTranscoder;

/**
 * Registry for any classes that implement {@link Transcoder} to transcode from one type of resource to another.
 */
public final class TranscoderRegistry {

    /**
     * Internal list of all the registered transcoding paths.
     */
    public final ArrayList<TranscoderEntry> transcoders;

    /**
     * Both branches start with an empty list, so i does not change the initial state.
     */
    public TranscoderRegistry(int i) {
        if (i != 1) {
            transcoders = new ArrayList<>();
            return;
        }
        transcoders = new ArrayList<>();
    }

    /**
     * Retrieves the transcoder used to transcode a {@link transcoding.Transcoder} input from the given source class
     * to the required class.
     *
     * @param source Source resource class.
     * @param required Class that the given resource is transcoded to.
     * @return The registered {@link Transcoder} used to transcode the resource class.
     */
    public final synchronized Transcoder findTranscoder(Class<?> source, Class<?> required)
    {
        // If the required class is assignable from the source class they are one in the same and do not need transcoding.
        if (required.isAssignableFrom(source)) {
            // No conversion is needed when the source already satisfies the required type.
            return IdentityTranscoder.INSTANCE;
        }

        // Iterate over entries looking for a transcoder for the given input.
        for (TranscoderEntry entry : transcoders) {
            // The first match in registration order wins. The entry may take a supertype of the
            // source and produce a subtype of the required class.
            if (entry.sourceType.isAssignableFrom(source) && required.isAssignableFrom(entry.targetType))
                return entry.transcoder;
        }

        // Callers without a guaranteed path can check findTranscodingTargets first; an empty
        // result means this throws.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + source + " to " + required);
    }

    /**
     * Returns a list that holds the required output class once for every registered way the
     * source class can be transcoded to it.
     *
     * @param source Source class to be transcoded.
     * @param output Required output type of the source resource.
     * @return List of transcoding targets for the given input.
     */
    public final synchronized ArrayList<Class<?>> findTranscodingTargets(Class<?> source, Class<?> output) {

        ArrayList<Class<?>> targets = new ArrayList<>();

        // An assignable source yields exactly one element, and the registered entries are not
        // consulted.
        if (output.isAssignableFrom(source)) {
            targets.add(output);
            return targets;
        }

        for (TranscoderEntry entry : transcoders) {
            if (!entry.sourceType.isAssignableFrom(source) || !output.isAssignableFrom(entry.targetType))
                continue;

            // The required class is added, not the entry's target, so the list size equals the
            // number of matching entries.
            targets.add(output);
        }

        return targets;
    }
}
