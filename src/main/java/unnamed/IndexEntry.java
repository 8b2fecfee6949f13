/*
 * Reads one index record's offset and size from a table of fixed eight-byte entries, using the
 * table's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexEntry extends Sample {

  public IndexEntry(StreamReader byteReader, TableLayout dataLayout, long dataRegionOffset, int i)
      throws IOException {
    ByteBuffer dataBuffer = ByteBuffer.allocate(4);
    dataBuffer.order(dataLayout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // Entry i starts i*8 bytes into the region; e.g. i=3 with region offset 100 reads the offset
    // at 124 and the size at 128.
    long startOffset = dataRegionOffset + i * 8;
    this.offset = byteReader.readInt(dataBuffer, startOffset);
    this.size = byteReader.readInt(dataBuffer, startOffset + 4);
  }
}
