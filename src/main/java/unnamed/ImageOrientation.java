package unnamed;

/**
 * The orientation of an IM image; values as the IM engine numbers them.
 */
public enum ImageOrientation {
    ORIENTATION_UNKNOWN(-1),
    ORIENTATION_UP(0),
    ORIENTATION_DOWN(1),
    ORIENTATION_LEFT(2),
    ORIENTATION_RIGHT(3);

    private final int value;

    ImageOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * ORIENTATION_UNKNOWN for a value that no constant has.
     */
    public static ImageOrientation fromValue(int value) {
        for (ImageOrientation type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ORIENTATION_UNKNOWN;
    }
}
