/*
 * Decodes one 16-byte directory record from a stream into the inherited offset and size fields,
 * finding the record from a base offset and an index.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DirectoryEntry extends Sample {

    public DirectoryEntry(StreamReader in, TableLayout layout, long directoryEntryOffset, int directoryEntryIndex)
            throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Each entry is 16 bytes: two consecutive 8-byte values.
        long entryOffset = directoryEntryOffset + (directoryEntryIndex * 16);
        // For example, index 3 at base 100 reads the offset at 148 and the size at 156.
        this.offset = in.readLong(buffer, entryOffset);
        this.size = in.readLong(buffer, entryOffset + 8L);
    }
}
