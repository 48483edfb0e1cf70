package transcoding;

import app.image.decode.Options;

import resource.SummaryFlowContinuation;

/**
 * Interface for any object that takes a {@link SummaryFlowContinuation} of a given type and transcodes
 * it to another type.
 */
public interface Transcoder {

    /**
     * Returns the given resource converted to this transcoder's target type.
     */
    SummaryFlowContinuation transcode(SummaryFlowContinuation toTranscode, Options resourceSittings);
}
