package unnamed;

/**
 * Where a seek of a {@link MediaExtractor} landed: the sample time reached, in microseconds, and
 * the byte position of that sample in the stream.
 */
public final class SeekResult {
    public final long timeUs;
    public final long position;

    public SeekResult(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
