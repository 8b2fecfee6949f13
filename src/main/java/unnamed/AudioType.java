package unnamed;

/**
 * The encoding of an IM voice message, by the IM SDK's numeric value.
 */
public enum AudioType {
    AUDIO_TYPE_UNKNOWN(-1),
    AUDIO_TYPE_OPUS(0),
    AUDIO_TYPE_OGG(1),
    AUDIO_TYPE_AMR(2);

    public final int value;

    AudioType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AudioType fromValue(int value) {
        for (AudioType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return AUDIO_TYPE_UNKNOWN;
    }
}
