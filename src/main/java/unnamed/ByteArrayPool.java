package unnamed;

/**
 * A pool of reusable primitive arrays (byte[] and int[]), keyed by array class and size.
 */
public interface ByteArrayPool {
    /** Arrays larger than this are not worth keeping. */
    int STANDARD_BUFFER_SIZE_BYTES = 64 * 1024;

    /** Returns an array to the pool; it must not be used afterwards. */
    <T> void put(T array);

    /** An array of at least size elements, from the pool or new. */
    <T> T get(int size, Class<T> arrayClass);

    /** An array of exactly size elements, from the pool or new. */
    <T> T getExact(int size, Class<T> arrayClass);

    void clearMemory();

    void trimMemory(int level);
}
