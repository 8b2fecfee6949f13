package unnamed;

import java.io.IOException;

/**
 * Holds the stream's duration and audio format values, together with end-of-stream and position
 * state, for subclasses to fill in. Times are in microseconds.
 */
public abstract class MediaExtractor {
    public long durationUs;
    public boolean endOfStream;
    public int channelCount;
    public int sampleRate;
    public int bitsPerSample;
    public long positionUs;

    public abstract SeekResult seekTo(long targetUs, int mode) throws IOException;

    public abstract TimestampHolder getTrack(int index) throws IOException;

    public abstract ImageEntry readSample(long startSampleTime) throws IOException;
}
