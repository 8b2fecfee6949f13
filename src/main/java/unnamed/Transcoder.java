package unnamed;

/**
 * Per-result-class options that the loader keeps by transcode class (ImageLoaderBuilder.transcoders) and
 * looks up with ImageLoaderContext.getTranscoder; CHILD is the concrete subclass.
 */
public abstract class Transcoder<CHILD extends Transcoder<CHILD, TranscodeType>, TranscodeType> {
}
