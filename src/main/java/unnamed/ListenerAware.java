package unnamed;

/**
 * A network stack that reports the progress of uploads to a listener.
 */
public interface ListenerAware {
    void setListener(RequestProgressCallback listener);
}
