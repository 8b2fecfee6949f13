package unnamed;

/**
 * The data part of a result, kept by ResultHolder.
 */
public interface DataPart extends ResultPart {
}
