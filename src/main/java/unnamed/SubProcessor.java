package unnamed;

/**
 * A helper that works beside the face capture (such as the colour-flash step) and holds
 * resources until the capture page is destroyed.
 */
public interface SubProcessor {
    void release();
}
