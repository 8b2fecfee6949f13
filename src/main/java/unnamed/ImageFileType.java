package unnamed;

/**
 * The file format of an IM image; values as the IM engine numbers them.
 */
public enum ImageFileType {
    IMAGE_FILE_TYPE_UNKNOWN(-1),
    IMAGE_FILE_TYPE_WEBP(1),
    IMAGE_FILE_TYPE_PNG(2),
    IMAGE_FILE_TYPE_JPG(3),
    IMAGE_FILE_TYPE_GIF(4);

    private final int value;

    ImageFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * IMAGE_FILE_TYPE_UNKNOWN for a value that no constant has.
     */
    public static ImageFileType fromValue(int value) {
        for (ImageFileType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return IMAGE_FILE_TYPE_UNKNOWN;
    }
}
