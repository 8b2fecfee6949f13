package unnamed;

/**
 * Whether an IM image is sent as taken or compressed; values as the IM engine numbers them.
 */
public enum ImageCompressType {
    IMAGE_COMPRESS_TYPE_UNKNOWN(-1),
    IMAGE_COMPRESS_TYPE_ORIGINAL(0),
    IMAGE_COMPRESS_TYPE_COMPRESS(1);

    private final int value;

    ImageCompressType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * IMAGE_COMPRESS_TYPE_UNKNOWN for a value that no constant has.
     */
    public static ImageCompressType fromValue(int value) {
        for (ImageCompressType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return IMAGE_COMPRESS_TYPE_UNKNOWN;
    }
}
