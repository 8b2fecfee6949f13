package unnamed;

/**
 * Marks a plugin that is started in every process, not only in the main one.
 */
public interface MultiProcessPlugin {
}
