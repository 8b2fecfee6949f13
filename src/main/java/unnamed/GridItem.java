package unnamed;

/**
 * One frame of a GIF as its header describes it: position and size, how it is disposed, its
 * delay, transparency, interlacing, its own color table and where its image data starts.
 */
public class GridItem {
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean interlace;
    public boolean transparent;
    /** How the frame is disposed before the next one, 1 to 3. */
    public int dispose;
    public int transparentIndex;
    /** Milliseconds. */
    public int delay;
    public int bufferStart;
    /** Null when the frame uses the global color table. */
    public int[] localColorTable;
}
