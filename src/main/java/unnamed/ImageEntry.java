package unnamed;

/**
 * One entry of an image file's section table: its id, size, checksum and where its data starts.
 */
public abstract class ImageEntry {
    public long id;
    public long size;
    public long checksum;
    public long offsetValue;
}
