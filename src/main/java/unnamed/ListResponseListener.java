package unnamed;

/**
 * A response listener whose response type is read from this interface's type argument.
 */
public interface ListResponseListener<T> extends ResponseListener<T> {
}
