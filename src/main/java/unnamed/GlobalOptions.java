package unnamed;

/**
 * Options of the image loader that hold for every request of the process.
 */
public final class GlobalOptions {
}
