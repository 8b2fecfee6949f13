package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryOffsetReader extends EntryReader {
    public EntryOffsetReader(StreamReader reader, TableLayout layout, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.offset = reader.readInt(buffer, layout.tableOffset + (i * layout.entrySize) + 28L);
    }
}
