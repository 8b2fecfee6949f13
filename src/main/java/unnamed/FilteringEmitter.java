package unnamed;

/**
 * An emitter that sits on another one: it takes the chunks and the end of the socket it is set
 * on, and passes them on to its own callbacks; subclasses transform the chunks in onDataAvailable.
 */
public abstract class FilteringEmitter extends AsyncResponseBase {

    /**
     * Reports the end to the end callback once; later reports are dropped. The filters call and
     * override it under this name; the end of the source comes here too.
     */
    public void report(Exception e) {
        super.handleError(e);
    }

    @Override
    public void handleError(Exception error) {
        report(error);
    }

    public BaseListener getEndCallback() {
        return endCallback;
    }

    @Override
    public SocketEventLoop getServer() {
        return source == null ? null : source.getServer();
    }

    @Override
    public String charset() {
        return source == null ? null : source.charset();
    }
}
