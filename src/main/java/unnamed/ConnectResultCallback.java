package unnamed;

/**
 * A request's callback: told of the connection's response once it is there, then of the parsed
 * result.
 */
public interface ConnectResultCallback<T> extends ResultCallback<T> {
    void onConnect(DecodeConfig connection);
}
