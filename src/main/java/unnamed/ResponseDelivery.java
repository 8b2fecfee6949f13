package unnamed;

import android.os.Handler;

/**
 * Hands the outcome of each request to its listener on the handler's thread (the main thread for
 * the network client). Nothing is delivered for a request once it is canceled.
 */
public class ResponseDelivery {
    public final Handler handler;

    public ResponseDelivery(Handler handler) {
        this.handler = handler;
    }

    public void notifyStart(NetworkClientRequest request, ResponseListener<?> listener) {
        request.state.addEvent("-start");
    }

    public <T> void deliverSuccess(final ResponseListener<T> listener, final NetworkClientRequest request, final T response) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            if (!request.isCanceled()) {
                listener.onSuccess(response);
            }
        });
    }

    public void deliverError(final ResponseListener<?> listener, final NetworkClientRequest request, final HttpError error) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            if (!request.isCanceled()) {
                listener.onError(request, error);
            }
        });
    }

    /** Upload progress as a percentage, through the request's own hook. */
    public void notifyProgress(final NetworkClientRequest request, long bytesWritten, long totalLength) {
        if (totalLength <= 0) {
            return;
        }
        final int progress = (int) (bytesWritten * 100 / totalLength);
        handler.post(() -> {
            if (!request.isCanceled()) {
                request.onProgress(progress);
            }
        });
    }

    public void notifyFinish(NetworkClientRequest request) {
        request.state.addEvent("-finish");
    }

    public void cancelRequest(NetworkClientRequest request) {
        request.cancel();
    }
}
