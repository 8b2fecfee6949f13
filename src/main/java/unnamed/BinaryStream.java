package unnamed;

/**
 * Sequential binary writer and reader; values are written through typed calls and buffered until
 * flush.
 */
public interface BinaryStream {

    void writeOffset(long offset);

    void writeLength(long len);

    void writeTimestamp(long timestamp);

    void writeShort(short value);

    long readEntry(ReadTarget target);

    long readChunk(CompositeEventSource op);

    void flush();
}
