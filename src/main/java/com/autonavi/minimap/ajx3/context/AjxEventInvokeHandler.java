package com.autonavi.minimap.ajx3.context;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.minimap.ajx3.core.EventInfo;

/**
 * Sends DOM events to JS from the UI thread.
 */
public final class AjxEventInvokeHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AjxEventInvokeHandler() {
    }

    /** Sends the event at once when called on the UI thread, else posts it there. */
    public static void invokeJsEventDirectOnUiThread(final IAjxContext context, final EventInfo eventInfo) {
        if (context == null || eventInfo == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.invokeJsEvent(eventInfo);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    context.invokeJsEvent(eventInfo);
                }
            });
        }
    }
}
