/*
 * Reads a four-byte int into timestamp at offset durationUs + i × channelCount + 28, big-endian
 * when endOfStream is set and little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TiffTimestampHolder extends TimestampHolder {
    public TiffTimestampHolder(StreamReader reader, MediaExtractor info, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(info.endOfStream ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.timestamp = reader.readInt(buffer, info.durationUs + (i * info.channelCount) + 28L);
    }
}
