package com.autonavi.core.network.inter;

import androidx.annotation.Nullable;

import com.autonavi.core.network.inter.dependence.INetResponse;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.request.PostRequest;
import com.autonavi.core.network.inter.response.ByteResponse;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.response.ResponseCallback;
import com.autonavi.core.network.inter.response.ResponseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client of the network core: sends GET and POST requests over HttpURLConnection, on the
 * calling thread or on its thread pool, retrying a failed attempt as often as the request allows.
 */
public class NetworkClient {

    private ExecutorService executor;
    private final Map<HttpRequest, HttpURLConnection> running = new ConcurrentHashMap<>();

    public synchronized void initThreadPool(int size) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, size));
        }
    }

    /**
     * Sends on the calling thread; null when the request fails.
     */
    @Nullable
    public <T extends HttpResponse> T send(HttpRequest request, Class<T> responseClass) {
        try {
            return execute(request, responseClass);
        } catch (ResponseException e) {
            return null;
        }
    }

    /**
     * Sends on the thread pool and answers the callback on that thread.
     */
    @SuppressWarnings("unchecked")
    public void send(final HttpRequest request, final ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        final Class<? extends HttpResponse> responseClass = responseTypeOf(callback);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute(request, responseClass);
                } catch (ResponseException e) {
                    callback.onFailure(request, e);
                    return;
                }
                callback.onSuccess(response);
            }
        };
        synchronized (this) {
            if (executor == null) {
                initThreadPool(1);
            }
            executor.execute(task);
        }
    }

    /**
     * Cancels the request: an attempt in flight is cut off and the request fails with a
     * CancellationException.
     */
    public void cancel(HttpRequest request) {
        if (request == null) {
            return;
        }
        request.cancel();
        HttpURLConnection connection = running.remove(request);
        if (connection != null) {
            connection.disconnect();
        }
    }

    private <T extends HttpResponse> T execute(HttpRequest request, Class<T> responseClass)
            throws ResponseException {
        if (request == null || request.getUrl() == null) {
            throw new ResponseException(new MalformedURLException("no url"), ResponseException.ERROR_NETWORK);
        }
        ResponseException failure = null;
        for (int attempt = 0; attempt <= Math.max(0, request.getRetryTimes()); attempt++) {
            if (request.isCanceled()) {
                throw new ResponseException(new CancellationException(), ResponseException.ERROR_CANCELED);
            }
            try {
                return attempt(request, responseClass);
            } catch (MalformedURLException e) {
                // A url that can't be opened fails the same way on every attempt.
                failure = new ResponseException(e, ResponseException.ERROR_NETWORK);
                break;
            } catch (SocketTimeoutException e) {
                failure = new ResponseException(e, ResponseException.ERROR_TIMEOUT);
            } catch (IOException e) {
                failure = request.isCanceled()
                        ? new ResponseException(new CancellationException(), ResponseException.ERROR_CANCELED)
                        : new ResponseException(e, ResponseException.ERROR_NETWORK);
            } catch (RuntimeException e) {
                failure = new ResponseException(e, ResponseException.ERROR_NETWORK);
                break;
            }
        }
        throw failure;
    }

    private <T extends HttpResponse> T attempt(HttpRequest request, Class<T> responseClass)
            throws IOException, ResponseException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        running.put(request, connection);
        try {
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request instanceof PostRequest) {
                byte[] body = ((PostRequest) request).getBody();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    if (body != null) {
                        out.write(body);
                    }
                } finally {
                    out.close();
                }
            }
            final int status = connection.getResponseCode();
            InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            final InputStream body = stream;
            T response;
            try {
                response = responseClass.newInstance();
            } catch (Exception e) {
                throw new ResponseException(e, ResponseException.ERROR_NETWORK);
            }
            response.setRequest(request);
            response.setImpl(new INetResponse() {
                @Override
                public String getHeader(String name) {
                    return connection.getHeaderField(name);
                }

                @Override
                public Map<String, List<String>> getHeaders() {
                    return connection.getHeaderFields();
                }

                @Override
                public int getStatusCode() {
                    return status;
                }

                @Override
                public InputStream getBodyInputStream() {
                    return body;
                }

                @Override
                public long getContentLength() {
                    return connection.getContentLength();
                }
            });
            return response;
        } finally {
            running.remove(request);
        }
    }

    /**
     * The response class that the callback takes: its type argument, else the HttpResponse
     * subclass that one of its own methods takes (a raw callback handing on to a typed handler),
     * else ByteResponse.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends HttpResponse> responseTypeOf(ResponseCallback callback) {
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == ResponseCallback.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && HttpResponse.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<? extends HttpResponse>) arg;
                }
            }
        }
        for (Method method : callback.getClass().getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 1 && params[0] != HttpResponse.class
                    && HttpResponse.class.isAssignableFrom(params[0])) {
                return (Class<? extends HttpResponse>) params[0];
            }
        }
        return ByteResponse.class;
    }
}
