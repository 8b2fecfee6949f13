package unnamed;

/**
 * A piece of recorded PCM audio: the first length samples of the buffer, recorded between startTs
 * and endTs.
 */
public class AudioChunk {
    public final short[] samples;
    public final int length;
    public final long startTs;
    public final long endTs;

    public AudioChunk(short[] samples, int length, long startTs, long endTs) {
        this.samples = samples;
        this.length = length;
        this.startTs = startTs;
        this.endTs = endTs;
    }
}
