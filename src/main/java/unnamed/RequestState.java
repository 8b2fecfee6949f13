/*
 * A mutable holder for one request's listener, body, arguments and interceptor list. Its callbacks
 * for data length, URL, error, warning and message do nothing in this class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 朴实无华的状态类 储存了请求中的若干状态
 */
@SuppressWarnings("unused")
public class RequestState {
    public LogLevel listener;
    /**
     * Stays null until the first non-null interceptor is added, so readers of this public field
     * must handle null.
     */
    public List<SerializableMarker> interceptors;
    public ForwardingLogger body;
    public Object[] args;

    public void setListener(LogLevel listener) {
        this.listener = listener;
    }

    public LogLevel getListener() {
        return listener;
    }

    public ForwardingLogger getBody() {
        return body;
    }

    public void addInterceptor(SerializableMarker interceptor) {
        // Null interceptors are dropped silently. The list is created lazily with room for two
        // entries.
        if (interceptor == null) {
            return;
        }

        if (interceptors == null) {
            interceptors = new ArrayList<>(2);
        }

        interceptors.add(interceptor);
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setBody(ForwardingLogger body) {
        this.body = body;
    }

    public void onDataLength(long length) {

    }

    public void onUrl(String url) {
    }

    public void onError(Throwable throwable) {

    }

    public void onWarning(String message) {

    }

    public void onMessage(String message) {

    }
}
