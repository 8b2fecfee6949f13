/*
 * Sends HTTP requests asynchronously on a shared OkHttp client and reports each stage through the
 * ResponseDelivery. onSuccess checks the URL, stamps the start time and notifies start.
 * executeRequest then copies the URL, headers and body into request.state, builds an OkHttp
 * Request through buildRequest and enqueues it. The enqueued callback records timings and status,
 * resolves the listener's generic response type into a typed response, and delivers success or
 * error, each callback path ending with notifyFinish. Multipart uploads wrap their body so byte
 * progress reaches delivery.notifyProgress through a weakly held callback kept in the shared
 * responseDelivery field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NetworkOkHttpClient implements ResultCallback9 {

    private static final String TAG = "ANet-NetworkOkHttpClient";
    private static final String HEADER_HOST = "Host";

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialized, which the first
     * getInstance call triggers.
     */
    public static class SingletonHolder {
        public static final NetworkOkHttpClient INSTANCE = new NetworkOkHttpClient();
    }

    public static NetworkOkHttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shared by every request on this instance; buildRequest replaces it for each multipart upload
     * just before an UploadProgressListener captures it.
     */
    public WeakReference<RequestProgressCallback> responseDelivery = null;
    /**
     * Built around a Handler bound to the main looper; every start, progress, success, error,
     * cancel and finish notification in this class goes through it.
     */
    public final ResponseDelivery delivery = new ResponseDelivery(
            new Handler(Looper.getMainLooper()));
    public OkHttpClient okHttpClient;

    /**
     * Only String data is copied into request.state.responseBody; any other data type leaves it
     * unchanged, and an exception from getData is logged rather than propagated.
     */
    public final <T extends ParsedHttpResponse> void applyResponseData(NetworkClientRequest request, T response) {
        try {
            if (response.getData() instanceof String) {
                request.state.responseBody = (String) response.getData();
            }
        } catch (Exception e) {
            NetworkLog.error(TAG, "onResponse exception: " + e.getMessage());
        }
    }

    public void setProgressListener(RequestProgressCallback listener) {
        // A null listener keeps the previous reference instead of clearing it.
        if (listener != null) {
            this.responseDelivery = new WeakReference<>(listener);
        }
    }

    @Override
    public void onFailure2(@NonNull NetworkClientRequest request) {
        if (NetworkLog.isLoggable(Log.DEBUG)) {
            NetworkLog.debug(TAG, "cancel request,url:" + request.getUrl());
        }

        // The "-cancel" event is recorded before the delivery is asked to cancel, so the event log
        // shows it even if cancelRequest throws.
        request.state.addEvent("-cancel");
        delivery.cancelRequest(request);
    }

    @Override
    public <T extends ParsedHttpResponse> void onSuccess(@NonNull final NetworkClientRequest request,
                                                    @Nullable final ResponseListener<T> listener) {
        // A request without a URL gets a REQUEST_ERROR delivered at once; it never gets startTime,
        // notifyStart or notifyFinish.
        if (!request.hasUrl()) {
            HttpError error = new HttpError("invalid request!");
            error.code = HttpError.ErrorType.REQUEST_ERROR.getCode();
            delivery.deliverError(listener, request, error);

            return;
        }

        request.state.startTime = System.currentTimeMillis();
        request.state.addEvent("startAsync");

        delivery.notifyStart(request, listener);
        // Exceptions raised while building or enqueuing, such as an invalid URL in builder.url or
        // a malformed content type in MediaType.get, become an HttpError; no notifyFinish is sent
        // on this path.
        try {
            executeRequest(request, listener);
        } catch (Exception e) {
            HttpError error = HttpError.fromException(e);
            delivery.deliverError(listener, request, error);
        }
    }

    public final <T extends ParsedHttpResponse> void executeRequest(final NetworkClientRequest request,
                                                          @Nullable final ResponseListener<T> listener) throws Exception {

        // The request's URL, headers and body are snapshotted into state before the OkHttp request
        // is built.
        request.state.url = request.getUrl();
        request.state.headers = request.getHeaders();
        if (request instanceof FormPostRequest) {
            request.state.body = ((FormPostRequest) request).getBody();
        }

        Request.Builder builder = buildRequest(request);
        // buildRequest sets method, body and headers only, so the URL has to be applied here.
        builder.url(request.getUrl());

        request.state.requestTime = System.currentTimeMillis();
        // Counts the calls waiting in the dispatcher at this moment, before this call is enqueued.
        request.state.queuedCount = okHttpClient.dispatcher().queuedCallsCount();
        if (NetworkLog.isLoggable(Log.DEBUG)) {
            NetworkLog.debug(TAG, "request:" + request);
        }

        Map<String, String> headers = request.getHeaders();
        OkHttpClient newClient = okHttpClient;
        // A non-empty Host header makes a derived client with a HostVerifier built from that
        // value; newBuilder keeps the shared client's settings, dispatcher and connection pool.
        // Other requests use the shared client unchanged.
        if (!TextUtils.isEmpty(headers.get(HEADER_HOST))) {
            newClient = newClient.newBuilder().hostnameVerifier(new HostVerifier(headers.get(HEADER_HOST))).build();
        }
        newClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (NetworkLog.isLoggable(Log.DEBUG)) {
                    NetworkLog.debug(TAG, "onFailure:" + e.getMessage());
                }
                // Covers transport failures such as connect errors, timeouts or I/O errors, where
                // no HTTP status exists.
                request.state.responseTime = System.currentTimeMillis();
                request.state.resultCode = ResultCode.FAILURE;
                HttpError error = HttpError.fromException(e);
                delivery.deliverError(listener, request, error);
                delivery.notifyFinish(request);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response)
                    throws IOException {
                // A call canceled after the response arrives is dropped without any delivery; the
                // response is closed and notifyFinish is still sent.
                if (call.isCanceled() || request.isCanceled()) {
                    request.state.addEvent("canceled");
                    response.close();
                    delivery.notifyFinish(request);
                    return;
                }

                HttpStackResponse httpResponse = null;
                request.state.responseTime = System.currentTimeMillis();
                try {
                    Type type = null;
                    // Resolves the first type argument of the listener against ResponseListener,
                    // or against ListResponseListener for list listeners. For a listener declared
                    // as ResponseListener<UserResponse> this yields UserResponse. A type argument
                    // that is not a plain Class fails the cast below, and the catch delivers that
                    // as an error.
                    if (listener != null) {
                        Class listenerClass = listener.getClass();
                        Class targetClass = ResponseListener.class;
                        if (listener instanceof ListResponseListener) {
                            targetClass = ListResponseListener.class;
                        }
                        type = TypeResolver.resolveTypeArgument(listenerClass, targetClass, 0);
                    }
                    Class<?> responseClass = null;
                    if (type != null) {
                        responseClass = (Class<?>) type;
                    }

                    int statusCode = response.code();
                    request.state.statusCode = statusCode;
                    // Parsed as (200..399) or NOT_MODIFIED: 302 gives SUCCESS and 404 gives
                    // FAILURE.
                    if (statusCode >= 200 && statusCode < 400 || statusCode == ResultCode.NOT_MODIFIED) {
                        request.state.resultCode = ResultCode.SUCCESS;
                    } else {
                        request.state.resultCode = ResultCode.FAILURE;
                    }

                    httpResponse = new HttpResponseWrapper(response);
                    // With a null listener or an unresolved type, the body is closed and the
                    // thrown HttpError reaches the catch below as an error delivery.
                    if (responseClass == null) {
                        AppStorageUtils.closeQuietly(httpResponse.getBodyInputStream());
                        throw new HttpError("do not need a response!");
                    }
                    T myResponse = (T) MethodNames.createInstance(request, (Class<T>) responseClass,
                            httpResponse);

                    request.state.contentLength = httpResponse.getContentLength();
                    request.state.parseTime = System.currentTimeMillis();
                    myResponse.setRequest(request);
                    int myResponseStatusCode = httpResponse.getStatusCode();
                    request.state.addEvent("-statusCode" + myResponseStatusCode);

                    // A second status check decides delivery. 503 throws an HttpError whose code
                    // comes from the typed response, and 199 also fails.
                    if (myResponseStatusCode < 200 ||
                            (myResponseStatusCode >= 400 && myResponseStatusCode != ResultCode.NOT_MODIFIED)) {
                        AppStorageUtils.closeQuietly(httpResponse.getBodyInputStream());
                        HttpError error = new HttpError("server error, code = " + myResponseStatusCode);
                        error.code = myResponse.getStatusCode();
                        throw error;
                    }

                    applyResponseData(request, myResponse);
                    delivery.deliverSuccess(listener, request, myResponse);
                } catch (Exception e) {
                    // Every exception ends here, including the HttpErrors thrown above, and the
                    // body stream is closed if a wrapper exists.
                    HttpError error = HttpError.fromException(e);
                    delivery.deliverError(listener, request, error);
                    AppStorageUtils.closeQuietly(httpResponse != null ? httpResponse.getBodyInputStream() : null);
                } finally {
                    // Runs after both success and error, so each response that is not canceled
                    // gets exactly one notifyFinish.
                    request.state.addEvent("-finishRequest");
                    delivery.notifyFinish(request);
                }
            }
        });
    }

    /**
     * 构建Http Request相关信息
     */
    public final Request.Builder buildRequest(NetworkClientRequest request) {
        // Sets method, body and headers only; the caller adds the URL.
        Request.Builder builder = new Request.Builder();
        // method 1 sends a body, method 2 is a HEAD request
        if (request.getMethod() == 1) {
            if (request instanceof FileEntryStore) {
                List<FileEntryStore.FileEntry> files = ((FileEntryStore) request)
                        .getEntries();
                MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
                multiBuilder.setType(MultipartBody.FORM);

                // File entries become octet-stream parts named after the file; entries without a
                // file but with a non-empty tag become plain text fields; all others are skipped.
                // If no parts are added, MultipartBody.Builder.build throws IllegalStateException.
                for (FileEntryStore.FileEntry fileEntry : files) {
                    if (fileEntry.file != null) {
                        multiBuilder.addFormDataPart(fileEntry.name, fileEntry.file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"),
                                        fileEntry.file));
                    } else if (!TextUtils.isEmpty(fileEntry.tag)) {
                        multiBuilder.addFormDataPart(fileEntry.name, fileEntry.tag);
                    }
                }
                // Has to run before UploadProgressListener is built, because that listener
                // captures the WeakReference stored here.
                setProgressListener(new RequestProgressCallback() {
                    @Override
                    public void onProgress(NetworkClientRequest request, long bytesWritten,
                                           long totalContentLength) {
                        delivery.notifyProgress(request, bytesWritten, totalContentLength);
                    }
                });

                RequestBody multiBody = new ProgressRequestBody(multiBuilder.build(),
                new UploadProgressListener(request, responseDelivery));
                builder.post(multiBody);
            } else if (request instanceof FormPostRequest) {
                FormPostRequest req = (FormPostRequest) request;
                // A FormPostRequest with method 1 and a null body gets no post() and so is built with
                // the builder's default method.
                if (req.getBody() != null) {
                    // MediaType.get throws IllegalArgumentException on a malformed content type.
                    RequestBody body = RequestBody.create(req.getBody(),
                            MediaType.get(req.getContentType()));

                    builder.post(body);
                }
            }
        } else if (request.getMethod() == 2) {
            builder.head();
        }

        Headers.Builder ownBuilder = new Headers.Builder();
        Map<String, String> headers = request.getHeaders();
        // The map's entries replace all builder headers; a null or illegal name or value makes add
        // throw.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            ownBuilder.add(entry.getKey(), entry.getValue());
        }
        builder.headers(ownBuilder.build());

        return builder;
    }

    /**
     * Holds the request weakly and reuses the caller's weak callback reference. Progress updates
     * are dropped once either one is cleared or the reference is null.
     */
    public static class UploadProgressListener implements ProgressListener {
        public WeakReference<NetworkClientRequest> requestRef;
        public WeakReference<RequestProgressCallback> listenerRef;

        public UploadProgressListener(NetworkClientRequest request, WeakReference<RequestProgressCallback> listenerRef) {
            requestRef = new WeakReference<NetworkClientRequest>(request);
            this.listenerRef = listenerRef;
        }

        @Override
        public void onProgress(long current, long total) {
            NetworkClientRequest request = requestRef.get();
            RequestProgressCallback callback = listenerRef == null ? null : listenerRef.get();
            if (request != null && callback != null) {
                callback.onProgress(request, current, total);
            }
        }
    }

    public NetworkOkHttpClient() {
        // 15-second connect, write and read timeouts, retry on connection failure, redirects
        // followed, and a LoggingInterceptor; every request runs on this client or a Host-specific
        // derivative of it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .addInterceptor(new LoggingInterceptor());
        okHttpClient = builder.build();
    }

}
