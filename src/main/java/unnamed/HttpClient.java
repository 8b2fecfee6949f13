package unnamed;

import com.amap.api.services.support.AsyncStream;
import com.amap.api.services.support.ByteBufferQueue;
import okhttp3.MediaType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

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
    public final SocketEventLoop dispatcher;

    public HttpClient(SocketEventLoop dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The future of a request's response; cancelling it drops the response. */
    public static class ResponseFuture extends SimpleFuture<DecodeConfig> {
    }

    /** Told of the response once it is there, then of its body read as a String. */
    public abstract static class HttpCallback implements ConnectResultCallback<String> {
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
    public void execute(final AsyncHttpRequest request, final int redirectCount, final ResponseFuture future,
                        final ConnectCompletedCallback callback) {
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

    private Response send(AsyncHttpRequest request, String url, int redirectCount) throws Exception {
        if (request.getHeaders().getHeader("Upgrade") != null) {
            return upgrade(request, new URI(url));
        }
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
            return new Response(dispatcher, code, headers, body, null);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Asks for an upgrade on a socket of its own, since HttpURLConnection keeps no connection open
     * for another protocol: the answer's status line and headers are read, and when the server
     * switches (101) the socket, with what follows them, stands under the response.
     */
    private Response upgrade(AsyncHttpRequest request, URI uri) throws IOException {
        boolean secure = "wss".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        int port = uri.getPort() != -1 ? uri.getPort() : secure ? 443 : 80;
        Socket socket = secure ? SSLSocketFactory.getDefault().createSocket() : new Socket();
        try {
            socket.connect(new InetSocketAddress(uri.getHost(), port), request.timeout);
            socket.setSoTimeout(request.timeout);
            if (secure) {
                SSLSocket sslSocket = (SSLSocket) socket;
                sslSocket.startHandshake();
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(), sslSocket.getSession())) {
                    throw new SSLPeerUnverifiedException("certificate does not match host " + uri.getHost());
                }
            }
            String target = (uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath())
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            String head = request.getMethod() + " " + target + " HTTP/1.1\r\nHost: " + uri.getHost()
                    + (uri.getPort() != -1 ? ":" + port : "") + "\r\n" + request.getHeaders().buildHeaderBlock();
            socket.getOutputStream().write(head.getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().flush();

            // the answer's head is read a byte at a time, so nothing after it is taken from the socket
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            int b;
            int last = 0;
            while ((b = in.read()) != -1) {
                answer.write(b);
                // the last four bytes read; CR LF CR LF ends the head
                last = (last << 8) | b;
                if (last == 0x0D0A0D0A) {
                    break;
                }
            }
            String[] lines = answer.toString(StandardCharsets.ISO_8859_1.name()).split("\r\n");
            String[] status = lines[0].split(" ");
            if (status.length < 2 || !status[0].startsWith("HTTP/")) {
                throw new IOException("no HTTP answer to the upgrade: " + lines[0]);
            }
            int code = Integer.parseInt(status[1]);
            HttpHeaders headers = new HttpHeaders();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.addHeader(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
                }
            }
            if (code != 101) {
                socket.close();
                return new Response(dispatcher, code, headers, new byte[0], null);
            }
            socket.setSoTimeout(0);
            return new Response(dispatcher, code, headers, new byte[0], new NetworkSocket(dispatcher, socket));
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
    }

    private void deliver(final ResponseFuture future, final ConnectCompletedCallback callback, final Exception error,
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

    /**
     * A received response: its body is handed to the data callback, then the end is reported. The
     * answer to an upgrade has the switched connection's socket under it.
     */
    public static class Response extends AsyncStream implements DecodeConfig {
        public final SocketEventLoop server;
        public final int statusCode;
        public final HttpHeaders headers;
        public byte[] body;
        public boolean paused;
        public final ServerHolder socket;

        public Response(SocketEventLoop server, int statusCode, HttpHeaders headers, byte[] body, ServerHolder socket) {
            this.server = server;
            this.statusCode = statusCode;
            this.headers = headers;
            this.body = body;
            this.socket = socket;
        }

        /** Hands on the body and the end, unless paused (resume goes on) or already ended. */
        public void emit() {
            if (paused || completed) {
                return;
            }
            if (body != null && body.length > 0 && dataCallback != null) {
                byte[] data = body;
                body = null;
                dataCallback.onDataAvailable(this, new ByteBufferQueue(data));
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
            if (socket != null) {
                socket.close();
            }
            complete(null);
        }

        @Override
        public boolean isPaused() {
            return paused;
        }

        @Override
        public SocketEventLoop getServer() {
            return server;
        }

        @Override
        public String charset() {
            String type = headers.getHeader("Content-Type");
            MediaType mediaType = type == null ? null : MediaType.parse(type);
            return mediaType == null ? null : mediaType.parameter("charset");
        }

        /** The socket of a switched connection; none stands under a response read whole. */
        @Override
        public ServerHolder getOptions() {
            return socket;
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
