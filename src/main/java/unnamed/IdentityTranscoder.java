package unnamed;

/**
 * The Transcoder used when none is registered for a result class: it changes nothing.
 */
public final class IdentityTranscoder<TranscodeType>
    extends Transcoder<IdentityTranscoder<TranscodeType>, TranscodeType> {
}
