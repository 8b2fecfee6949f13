package unnamed;

/**
 * What an HTTP response is to its reader: a source of data, read like the socket under it.
 */
public interface ServerBase extends AsyncSocket {
}
