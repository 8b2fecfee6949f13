package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TiffRangeEntry extends Sample {
    public TiffRangeEntry(StreamReader tiff, MediaExtractor extractor, long position, int index) throws IOException {
        ByteBuffer temp = ByteBuffer.allocate(4);
        temp.order(extractor.endOfStream ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Entries are 8 bytes apart, with the tag at offset 0 and the value at 4. For position 100 and
        // index 3 they are read at 124 and 128.
        long period = position + 8 * index;
        offset = tiff.readInt(temp, period);
        size = tiff.readInt(temp, period + 4L);
    }
}
