package unnamed;

import java.io.IOException;

/**
 * The header of an ELF file: its byte order and where its program and section header tables
 * start; subclasses read program headers, section headers and dynamic entries through it.
 */
public abstract class TableLayout {
    public boolean bigEndian;
    public long programHeaderOffset;
    public long sectionHeaderOffset;
    public int programHeaderEntrySize;
    public int programHeaderCount;
    public int sectionHeaderEntrySize;

    public abstract BufferedEntry getDirectory(long index) throws IOException;

    public abstract TimestampHolder getImage(int index) throws IOException;

    public abstract Sample openBlock(long baseOffset, int index) throws IOException;
}
