package unnamed;

/**
 * The output buffer of a block cipher operation is shorter than the block.
 */
public class ShortOutputException extends RuntimeException {
    public ShortOutputException(String message) {
        super(message);
    }
}
