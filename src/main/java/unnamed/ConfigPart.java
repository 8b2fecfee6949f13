package unnamed;

/**
 * The config part of a result, kept by ResultHolder.
 */
public interface ConfigPart extends ResultPart {
}
