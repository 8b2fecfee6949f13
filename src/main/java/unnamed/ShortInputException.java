package unnamed;

/**
 * The input buffer of a block cipher operation is shorter than the block.
 */
public class ShortInputException extends RuntimeException {
    public ShortInputException(String message) {
        super(message);
    }
}
