/*
 * Reads a 32-bit ELF header through a StreamReader at the standard field offsets and stores the
 * program-header and section-header offsets, their entry sizes and the program-header count in
 * fields set on the TableLayout base. The reader and this header are the state shared with the
 * three factory methods, which hand both to reader objects for an indexed entry, an entry at an
 * offset, or a block at an offset with an index.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends TableLayout {
    public final StreamReader reader;

    public Elf32Header(boolean z, StreamReader byteReader) throws IOException {
        this.bigEndian = z;
        this.reader = byteReader;
        // One 4-byte buffer serves every int and short read; its order is set before any read so
        // multi-byte fields decode in the file's byte order.
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(z ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Header fields are read at fixed byte offsets.
        byteReader.readShort(allocate, 16);
        this.programHeaderOffset = byteReader.readInt(allocate, 28);
        this.sectionHeaderOffset = byteReader.readInt(allocate, 32);
        this.programHeaderEntrySize = byteReader.readShort(allocate, 42);
        this.programHeaderCount = byteReader.readShort(allocate, 44);
        this.sectionHeaderEntrySize = byteReader.readShort(allocate, 46);
        byteReader.readShort(allocate, 48);
        byteReader.readShort(allocate, 50);
    }

    @Override
    public TimestampHolder getImage(int i) throws IOException {
        return new EntryOffsetReader(this.reader, this, i);
    }

    @Override
    public BufferedEntry getDirectory(long j) throws IOException {
        return new HeaderEntryReader(this.reader, this, j);
    }

    @Override
    public Sample openBlock(long j, int i) throws IOException {
        return new IndexEntry(this.reader, this, j, i);
    }
}
