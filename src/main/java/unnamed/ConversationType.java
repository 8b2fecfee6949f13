package unnamed;

/**
 * The code passed to each constant is not stored.
 */
public enum ConversationType {
    /**
     * The conversation type is unknown
     */
    CONV_TYPE_UNKNOW(-1),
    /**
     * Single person conversation
     */
    CONV_TYPE_SINGLE(1),
    /**
     * Group chat conversation
     */
    CONV_TYPE_GROUP(2);

    ConversationType(int code) {
    }

}
