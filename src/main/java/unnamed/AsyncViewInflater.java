/*
 * Inflates a layout resource on a background executor and hands the finished request back to the
 * main thread. inflate() packs the resource id, parent and callback into an InflateRequest, then
 * queues an InflateRunnable. That runnable builds the view with the shared
 * BackgroundLayoutInflater and posts the request as a message to the main-looper handler, where
 * MessageCallback receives it. If the executor refuses the task, the request is posted straight
 * away without a view being set. Nothing happens when the callback is null or the resource id is
 * 0.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.amap.api.services.support.BackgroundLayoutInflater;
import com.autonavi.common.utils.DebugConstant;

import java.util.concurrent.RejectedExecutionException;

public final class AsyncViewInflater {
    public final BackgroundLayoutInflater inflater;
    public final Handler handler;

    public static final class InflateRunnable implements Runnable {
        public final InflateRequest request;

        public InflateRunnable(InflateRequest paramInflateRequest) {
            request = paramInflateRequest;
        }

        public final void run() {
            try {
                // attachToRoot is false, so the parent only shapes the layout params and the view
                // is not added to it.
                request.view = request.host.inflater.inflate(
                        request.resid, request.parent, false);
            } catch (RuntimeException localRuntimeException) {
                // A failure is only logged, and only in debug builds; request.view is left unset
                // while the request is still delivered.
                if (DebugConstant.DEBUG)
                    Log.getStackTraceString(localRuntimeException);
            }
            // Deliver the result to the main thread even if inflation failed
            Message.obtain(request.host.handler, 0, request)
                    .sendToTarget();
        }
    }

    public AsyncViewInflater(@NonNull Application paramApplication) {
        inflater = new BackgroundLayoutInflater(paramApplication);
        // Binding to the main looper makes MessageCallback run on the UI thread whichever thread
        // sends the message.
        handler = new Handler(Looper.getMainLooper(), new MessageCallback(
                this));
    }

    @UiThread
    public final void inflate(@LayoutRes int resid, @Nullable ViewGroup parent,
                              InflateCallback callback) {
        if (callback == null) {
            return;
        }
        // A resource id of 0 names no layout, so the request is dropped without calling the
        // callback.
        if (resid == 0) {
            if (DebugConstant.DEBUG)
                Log.getStackTraceString(new Throwable());
            return;
        }

        InflateRequest request = new InflateRequest();
        request.host = this;
        request.resid = resid;
        request.parent = parent;
        request.callback = callback;

        try {
            com.amap.api.services.a.AsyncInflateExecutor.get().execute(
                    new InflateRunnable(request));
            return;
        } catch (RejectedExecutionException e) {
            // Fallback when the executor rejects the task: no inflation runs, so the receiving
            // side gets a request whose view was never set.
            Message.obtain(handler, 0, request).sendToTarget();
        }

    }
}
