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

    public void notifyStart(HttpRequest3 request, ResponseListener<?> listener) {
        request.state.addEvent("-start");
    }

    public <T> void deliverSuccess(final ResponseListener<T> listener, final HttpRequest3 request, final T response) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            if (!request.isCanceled()) {
                listener.onSuccess(response);
            }
        });
    }

    public void deliverError(final ResponseListener<?> listener, final HttpRequest3 request, final HttpError error) {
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
    public void notifyProgress(final HttpRequest3 request, long bytesWritten, long totalLength) {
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

    public void notifyFinish(HttpRequest3 request) {
        request.state.addEvent("-finish");
    }

    public void cancelRequest(HttpRequest3 request) {
        request.cancel();
    }
}
