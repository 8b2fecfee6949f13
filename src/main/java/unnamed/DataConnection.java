package unnamed;

/**
 * The connection that a request of the HTTP client's pipeline goes over: read and written like
 * the socket under it.
 */
public interface DataConnection extends ServerHolder {
}
