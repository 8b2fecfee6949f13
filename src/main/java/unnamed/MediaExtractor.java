package unnamed;

import java.io.IOException;

/**
 * The header of an ELF file as its entry readers see it: endOfStream is set for big-endian
 * files, positionUs and bitsPerSample give the program header table's offset and entry size,
 * durationUs and channelCount the section header table's.
 */
public abstract class MediaExtractor {
    public long durationUs;
    public boolean endOfStream;
    public int channelCount;
    public int sampleRate;
    public int bitsPerSample;
    public long positionUs;

    public abstract Sample seekTo(long targetUs, int mode) throws IOException;

    public abstract TimestampHolder getTrack(int index) throws IOException;

    public abstract ImageEntry readSample(long startSampleTime) throws IOException;
}
