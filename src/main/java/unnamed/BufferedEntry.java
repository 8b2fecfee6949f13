package unnamed;

/**
 * One program header of an ELF file: its type, file offset, virtual address and size in memory,
 * in that order.
 */
public abstract class BufferedEntry {
    public long first;
    public long second;
    public long third;
    public long fourth;

    public BufferedEntry() {
    }
}
