/*
 * Holds the state of an HTTP response read from a socket (status line, headers, body reader) and
 * sends every end-of-connection event through one error path. completionCallback wraps a close in
 * a LoadException when headers never arrived, or when an error came before the response was marked
 * complete; otherwise it passes the error, possibly null, on unchanged. handleError and close both
 * replace the socket's data callback with a StreamCloser, and handleError also clears the other
 * socket callbacks and marks the response complete. charset reads headers without a null check, so
 * headers must be set before it is called.
 */
package unnamed;

import okhttp3.MediaType;
import com.amap.api.services.support.StreamCloser;

import java.nio.charset.Charset;

public abstract class AbstractHttpResponse extends AsyncResponseBase implements DecodeConfig {
    public boolean responseCompleted;
    public String protocol;
    public AsyncDataSink bodyReader;
    public ServerHolder socket;
    public final AsyncHttpRequest request;
    public int statusCode;
    public String statusMessage;
    public HttpHeaders headers;

    public final BaseListener completionCallback = new BaseListener() {
        @Override
        public final void onCompleted(Exception error) {
            // Missing headers take priority, so even a null error becomes a failure here.
            if (headers == null)
                AbstractHttpResponse.this.handleError(new LoadException("connection closed before headers received.", error));
            else if (error != null && !responseCompleted) {
                AbstractHttpResponse.this.handleError(new LoadException("connection closed before response completed.", error));
            } else {
                AbstractHttpResponse.this.handleError(error);
            }
        }
    };

    public AbstractHttpResponse(AsyncHttpRequest request) {
        responseCompleted = false;

        this.request = request;
    }

    @Override
    public void handleError(Exception error) {
        super.handleError(error);

        // Needs socket to be set; after this step the response stops reacting to write, close and
        // end events.
        socket.setDataCallback(new StreamCloser(this));
        socket.setWriteableCallback(null);
        socket.setClosedCallback(null);
        socket.setEndCallback(null);

        // Once this is true, completionCallback passes later errors on as they are instead of
        // wrapping them as an incomplete response.
        responseCompleted = true;
    }

    @Override
    public final String charset() {
        // Returns the charset only if the runtime supports it: "text/html; charset=utf-8" yields
        // "utf-8", while a missing header, an unparsable type or an unknown charset yields null.
        String contentTypeHeader = headers.getHeader("Content-Type");
        MediaType contentType = contentTypeHeader == null ? null : MediaType.parse(contentTypeHeader);
        if (contentType != null) {
            String charset = contentType.parameter("charset");
            if (charset != null && Charset.isSupported(charset)) {
                return charset;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        if (headers == null) {
            return super.toString();
        }
        // Rebuilds the status line, e.g. "HTTP/1.1 200 OK", and puts it in front of the header
        // block, ending it with CRLF.
        String line = protocol + " " + statusCode + " " + statusMessage;
        return headers.buildHeaderBlock().insert(0, line + "\r\n").toString();
    }

    @Override
    public final void close() {
        super.close();
        socket.setDataCallback(new StreamCloser(this));
    }

    @Override
    public final SocketEventLoop getServer() {
        return socket.getServer();
    }

    @Override
    public final int getLimit() {
        // getLimit reports the HTTP status code.
        return statusCode;
    }

    @Override
    public final HttpHeaders getResolver() {
        return headers;
    }

    public abstract void onError(Exception e);
}
