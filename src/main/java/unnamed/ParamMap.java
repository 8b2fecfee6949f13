package unnamed;

/**
 * Marks a map that holds the parameters of a log or report line (see MapImpl).
 */
public interface ParamMap {
}
