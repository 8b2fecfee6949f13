package unnamed;

import java.io.IOException;

/**
 * Holds stream state; subclasses give seek maps, tracks by index, and samples by position and
 * size.
 */
public abstract class TableLayout {
    public int bufferSize;
    public int channelCount;
    public boolean finished;
    public long durationUs;
    public long positionUs;
    public int sampleSize;

    public abstract BufferedEntry getSeekMap(long timeUs) throws IOException;

    public abstract TimestampHolder getTrack(int index) throws IOException;

    public abstract Sample readSample(long position, int size) throws IOException;
}
