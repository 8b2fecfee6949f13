package unnamed;

/**
 * The default buffer size of the reactive sources: 128 items, or the "rx3.buffer-size" system
 * property when it is set (at least 1).
 */
public final class BufferDefaults {
    private static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx3.buffer-size", 128));

    private BufferDefaults() {
    }

    public static int getDefaultBufferSize() {
        return BUFFER_SIZE;
    }
}
