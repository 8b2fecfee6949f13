package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StreamImageEntry extends ImageEntry {
  /**
   * Reads the entry fields at the offset computed from the header and the entry index.
   * @param stream The reader to read entry data from.
   * @param headerInfo Header information giving byte order, base offset and entry size.
   * @param position The index of this entry, used with headerInfo to compute its offset.
   * @throws IOException If there's a problem reading the entry.
   */
  public StreamImageEntry(StreamReader stream, MediaExtractor headerInfo, long position) throws IOException {
    final ByteBuffer tempBuffer = ByteBuffer.allocate(4);
    // The header flag picks the byte order used for every field read through this shared 4-byte
    // buffer.
    tempBuffer.order(headerInfo.endOfStream ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // Entries are fixed size, so entry 3 with entrySize 32 and base 100 starts at byte 196.
    long imageOffset = headerInfo.positionUs + (position * headerInfo.bitsPerSample);
    this.id = stream.readInt(tempBuffer, imageOffset);
    this.size = stream.readInt(tempBuffer, imageOffset + 4);
    this.checksum = stream.readInt(tempBuffer, imageOffset + 8);
    // Bytes 12 to 19 of the entry are skipped; offsetValue is read at byte 20.
    this.offsetValue = stream.readInt(tempBuffer, imageOffset + 20);
  }
}
