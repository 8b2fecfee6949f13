package unnamed;

/**
 * Told when a sink can take more data.
 */
public interface WriteableListener {
    void onWriteable();
}
