package unnamed;

/**
 * The kind of an IM message's content.
 */
public enum ContentType {
    CONTENT_TYPE_IMAGE,
    CONTENT_TYPE_AUDIO,
    CONTENT_TYPE_GEO
}
