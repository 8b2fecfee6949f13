package unnamed;

/**
 * Holds the writeable callback of a sink; WriteableForwarder reads it on every event, so it may
 * be replaced at any time.
 */
public class WriteableHolder {
    public WriteableListener listener;
}
