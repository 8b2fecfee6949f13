package unnamed;

import com.amap.api.services.support.AsyncStream;
import com.amap.api.services.support.x5;
import okhttp3.MediaType;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * The asynchronous HTTP client of the push channel. A request runs on a thread of its own; its
 * response is handed back on the dispatcher's thread as a DecodeConfig, whose body is then read
 * by the caller's parser like data from a socket.
 */
public class HttpClient {
    public static HttpClient defaultInstance;

    /** How many redirects one request follows before it fails. */
    public static final int MAX_REDIRECTS = 5;

    /** The event thread where responses, their data and the callers' follow-ups run. */
    public final SocketServer2 dispatcher;

    public HttpClient(SocketServer2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The future of a request's response; cancelling it drops the response. */
    public static class ResponseFuture extends SimpleFuture<DecodeConfig> {
    }

    /** Told of the response once it is there, then of its body read as a String. */
    public abstract static class HttpCallback implements ConnectCallback3<String> {
        public volatile DecodeConfig response;

        @Override
        public void onConnect(DecodeConfig connection) {
            this.response = connection;
        }

        @Override
        public void onResult(Exception e, String result) {
            onCompleted(e, response, result);
        }

        public abstract void onCompleted(Exception exception, DecodeConfig response, String data);
    }

    /**
     * Sends request, redirectCount redirects into it; up to MAX_REDIRECTS redirects are followed.
     * callback gets the response (or the error) on the dispatcher, and future completes with it.
     */
    public void execute(final HttpRequest2 request, final int redirectCount, final ResponseFuture future,
                        final ConnectCallback2 callback) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                Exception error = null;
                try {
                    response = send(request, request.getUri().toString(), redirectCount);
                } catch (Exception e) {
                    error = e;
                }
                deliver(future, callback, error, response);
            }
        }, "HttpClient");
        worker.setDaemon(true);
        worker.start();
    }

    private Response send(HttpRequest2 request, String url, int redirectCount) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(request.timeout);
            connection.setReadTimeout(request.timeout);
            connection.setRequestMethod(request.getMethod());
            for (Map.Entry<String, List<String>> header : request.getHeaders().map.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null) {
                if (redirectCount >= MAX_REDIRECTS) {
                    throw new MapException("too many redirects");
                }
                return send(request, new URL(new URL(url), location).toString(), redirectCount + 1);
            }
            HttpHeaders headers = new HttpHeaders();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        headers.addHeader(header.getKey(), value);
                    }
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = new byte[0];
            if (in != null) {
                body = UrlHelper.readBytes(in);
                in.close();
            }
            return new Response(dispatcher, code, headers, body);
        } finally {
            connection.disconnect();
        }
    }

    private void deliver(final ResponseFuture future, final ConnectCallback2 callback, final Exception error,
                         final Response response) {
        dispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (future.isCancelled()) {
                    return;
                }
                if (error != null) {
                    future.setComplete(error);
                    callback.onConnectCompleted(error, null);
                    return;
                }
                future.setComplete(response);
                callback.onConnectCompleted(null, response);
                response.emit();
            }
        });
    }

    /** A received response: its body is handed to the data callback, then the end is reported. */
    public static class Response extends AsyncStream implements DecodeConfig {
        public final SocketServer2 server;
        public final int statusCode;
        public final HttpHeaders headers;
        public byte[] body;
        public boolean paused;

        public Response(SocketServer2 server, int statusCode, HttpHeaders headers, byte[] body) {
            this.server = server;
            this.statusCode = statusCode;
            this.headers = headers;
            this.body = body;
        }

        /** Hands on the body and the end, unless paused (resume goes on) or already ended. */
        public void emit() {
            if (paused || completed) {
                return;
            }
            if (body != null && body.length > 0 && dataCallback != null) {
                byte[] data = body;
                body = null;
                dataCallback.onDataAvailable(this, new x5(data));
            }
            complete(null);
        }

        @Override
        public boolean isChunked() {
            return false;
        }

        @Override
        public void pause() {
            paused = true;
        }

        @Override
        public void resume() {
            if (paused) {
                paused = false;
                server.post(new Runnable() {
                    @Override
                    public void run() {
                        emit();
                    }
                });
            }
        }

        @Override
        public void close() {
            body = null;
            complete(null);
        }

        @Override
        public boolean isPaused() {
            return paused;
        }

        @Override
        public SocketServer2 getServer() {
            return server;
        }

        @Override
        public String charset() {
            String type = headers.getHeader("Content-Type");
            MediaType mediaType = type == null ? null : MediaType.parse(type);
            return mediaType == null ? null : mediaType.parameter("charset");
        }

        /** No socket stands under a response read whole. */
        @Override
        public ServerHolder getOptions() {
            return null;
        }

        @Override
        public int getLimit() {
            return statusCode;
        }

        @Override
        public HttpHeaders getResolver() {
            return headers;
        }
    }
}
