package unnamed;

/**
 * The status part of a result, kept by ResultHolder.
 */
public interface StatusPart extends ResultPart {
}
