/*
 * Reads one 16-byte index entry of a 64-bit offset and a 64-bit size, big-endian when the parser's
 * endOfStream flag is set and little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexRecord extends Sample {
    public IndexRecord(StreamReader streamReader, MediaExtractor parser, long baseOffset, int index) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(8);
        ByteOrder byteOrder;
        if (parser.endOfStream) {
            byteOrder = ByteOrder.BIG_ENDIAN;
        } else {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        }

        bb.order(byteOrder);
        // Entry index 3 at baseOffset 100 reads the offset at byte 148 and the size at byte 156.
        this.offset = streamReader.readLong(bb, baseOffset + (16 * index));
        this.size = streamReader.readLong(bb, baseOffset + (16 * index) + 8);
    }
}
