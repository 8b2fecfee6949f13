package com.amap.bundle.aosservice;

import com.amap.bundle.aosservice.request.AosRequest;
import com.amap.bundle.aosservice.response.AosByteResponse;
import com.amap.bundle.aosservice.response.AosResponse;
import com.amap.bundle.aosservice.response.AosResponseCallback;
import com.amap.bundle.aosservice.response.AosStringResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends AOS requests over http on worker threads and hands the answer to the callback in the
 * response type the callback asks for. A failed request is tried again as often as it allows.
 */
public final class AosService {
    private static final AosService INSTANCE = new AosService();

    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private AosService() {
    }

    public static AosService getInstance() {
        return INSTANCE;
    }

    public void cancel(AosRequest request) {
        if (request != null) {
            request.cancel();
        }
    }

    public <T> void sendAos(final AosRequest request, final AosResponseCallback<T> callback) {
        if (request == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request, callback);
            }
        });
    }

    @SuppressWarnings("unchecked")
    <T> void execute(AosRequest request, AosResponseCallback<T> callback) {
        Exception error = null;
        for (int attempt = 0; attempt <= request.getRetryTimes() && !request.isCancelled(); attempt++) {
            try {
                AosResponse<?> response = perform(request, responseTypeOf(callback));
                if (request.isCancelled()) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess((T) response);
                }
                return;
            } catch (IOException | RuntimeException e) {
                error = e;
            }
        }
        if (callback != null && !request.isCancelled()) {
            callback.onFailure(request, error);
        }
    }

    /** The response class named as the callback's type argument; bytes if it names none. */
    static Class<?> responseTypeOf(Object callback) {
        if (callback == null) {
            return AosByteResponse.class;
        }
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == AosResponseCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof Class && AosResponse.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return AosByteResponse.class;
    }

    private static AosResponse<?> perform(AosRequest request, Class<?> responseType) throws IOException {
        String url = request.getUrl();
        if (url == null) {
            throw new IOException("request has no url");
        }
        String params = request.encodeParams();
        boolean post = AosRequest.METHOD_POST.equals(request.getMethod());
        if (!post && !params.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            connection.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            if (post) {
                byte[] body = params.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            byte[] data;
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                data = readAll(in);
            }
            if (status >= 400) {
                throw new IOException("http status " + status);
            }
            AosResponse<?> response = responseType == AosStringResponse.class ? new AosStringResponse() : newResponse(responseType);
            response.setResponse(request, status, connection.getHeaderFields(), data);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static AosResponse<?> newResponse(Class<?> type) {
        try {
            return (AosResponse<?>) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return new AosByteResponse();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
