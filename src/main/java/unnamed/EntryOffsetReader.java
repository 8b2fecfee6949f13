/*
 * Reads one 4-byte integer from a table entry, in the layout's byte order, and keeps it as the
 * timestamp.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryOffsetReader extends TimestampHolder {
    public EntryOffsetReader(StreamReader reader, TableLayout layout, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry i starts at the header offset plus i entry sizes, and the value sits 28 bytes in;
        // for example offset 64, size 40 and i 2 give 172.
        this.timestamp = reader.readInt(buffer, layout.sectionHeaderOffset + (i * layout.sectionHeaderEntrySize) + 28L);
    }
}
