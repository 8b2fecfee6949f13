package unnamed;

/**
 * Where the data of an image load came from.
 */
public enum ImageSource {
    /** A file or resource on the device. */
    LOCAL,
    /** The network. */
    REMOTE,
    /** The disk cache of the original data. */
    DATA_DISK_CACHE,
    /** The disk cache of the transformed resource. */
    RESOURCE_DISK_CACHE,
    /** The memory cache. */
    MEMORY_CACHE
}
