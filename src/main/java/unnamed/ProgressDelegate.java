package unnamed;

/**
 * The result handed to ResultCallback11.onResult.
 */
public interface ProgressDelegate {
}
