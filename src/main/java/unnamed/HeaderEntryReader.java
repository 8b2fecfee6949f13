/*
 * Reads four 4-byte integer fields from one entry of a program header table. The table's byte
 * order is used to decode them.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HeaderEntryReader extends BufferedEntry {
    public HeaderEntryReader(StreamReader source, TableLayout tableLayout, long index) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(tableLayout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // An entry starts at the table offset plus index times entry size. For example, offset 52,
        // entry size 32 and index 2 give position 116.
        long position = tableLayout.programHeaderOffset + (index * tableLayout.programHeaderEntrySize);

        this.first = source.readInt(buf, position);
        this.second = source.readInt(buf, position + 4);
        this.third = source.readInt(buf, position + 8);
        // The fourth field is read at entry offset 20, so bytes 12 through 19 of the entry are
        // skipped.
        this.fourth = source.readInt(buf, position + 20);
    }
}
