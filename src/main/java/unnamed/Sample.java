package unnamed;

/**
 * One entry of an ELF file's dynamic section: its tag (offset) and its value (size).
 */
public abstract class Sample {
    public long offset;
    public long size;
}
