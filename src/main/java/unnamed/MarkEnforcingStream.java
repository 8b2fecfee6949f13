package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps reads within the mark limit: after {@link #mark(int)} at most that many bytes can be read
 * before {@link #reset()}, so a decoder that peeks at a header can always rewind. Past the limit
 * reads report the end of the stream. Without a mark, reads are not limited.
 */
public class MarkEnforcingStream extends FilterInputStream {
    private static final int UNSET = Integer.MIN_VALUE;
    private static final int END_OF_STREAM = -1;

    private int availableBytes = UNSET;

    public MarkEnforcingStream(InputStream in) {
        super(in);
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        availableBytes = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (getBytesToRead(1) == END_OF_STREAM) {
            return END_OF_STREAM;
        }
        int result = super.read();
        updateAvailableBytesAfterRead(1);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int toRead = (int) getBytesToRead(byteCount);
        if (toRead == END_OF_STREAM) {
            return END_OF_STREAM;
        }
        int read = super.read(buffer, byteOffset, toRead);
        updateAvailableBytesAfterRead(read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        availableBytes = UNSET;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long toSkip = getBytesToRead(byteCount);
        if (toSkip == END_OF_STREAM) {
            return 0;
        }
        long skipped = super.skip(toSkip);
        updateAvailableBytesAfterRead(skipped);
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return availableBytes == UNSET ? super.available() : Math.min(availableBytes, super.available());
    }

    private long getBytesToRead(long targetByteCount) {
        if (availableBytes == 0) {
            return END_OF_STREAM;
        } else if (availableBytes != UNSET && targetByteCount > availableBytes) {
            return availableBytes;
        }
        return targetByteCount;
    }

    private void updateAvailableBytesAfterRead(long bytesRead) {
        if (availableBytes != UNSET && bytesRead != END_OF_STREAM) {
            availableBytes = (int) (availableBytes - bytesRead);
        }
    }
}
