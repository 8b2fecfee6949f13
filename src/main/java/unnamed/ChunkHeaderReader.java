package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkHeaderReader extends BufferedEntry {
    public ChunkHeaderReader(StreamReader reader, TableLayout layout, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry address is start plus index times entry size; for example, start 64, index 2 and
        // size 48 give 160. The reads below reach byte 48, so an entry size under 48 makes entries
        // overlap.
        final long pos = layout.programHeaderOffset + index * layout.programHeaderEntrySize;
        this.first = reader.readInt(buffer, pos);
        // Each field is read at a fixed offset from the entry start: 0, 8, 16 and 40.
        this.second = reader.readLong(buffer, pos + 8);
        this.third = reader.readLong(buffer, pos + 16);
        this.fourth = reader.readLong(buffer, pos + 40);
    }
}
