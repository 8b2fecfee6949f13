package com.amap.bundle.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.valdevia.global.AMapAppGlobal;

import java.lang.ref.SoftReference;

import unnamed.ToastRunnable;

/**
 * Shows the app's toasts, one at a time: a new toast cancels the one still showing. Toasts may be
 * asked for from any thread; they are shown on the main thread.
 */
public final class ToastHelper {
    private static volatile ToastHandler sHandler;

    private ToastHelper() {
    }

    /** The app's toast, drawn with the app's own layout. */
    public static class CustomToast extends Toast {
        public CustomToast(Context context) {
            super(context);
        }
    }

    /** Posts toasts to the main thread and keeps the last one shown, to cancel it. */
    public static class ToastHandler extends Handler {
        /** Where a toast is placed on the screen. */
        public static class Position {
            public final int gravity;
            public final int xOffset;
            public final int yOffset;

            public Position(int gravity, int xOffset, int yOffset) {
                this.gravity = gravity;
                this.xOffset = xOffset;
                this.yOffset = yOffset;
            }
        }

        public final Context context;
        public final LayoutInflater inflater;
        public SoftReference<CustomToast> lastToast;

        public ToastHandler(Context context) {
            super(Looper.getMainLooper());
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void show(CharSequence text, int duration, Position position, int textSize) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            post(new ToastRunnable(this, duration, position, text, textSize));
        }
    }

    private static ToastHandler handler() {
        if (sHandler == null) {
            synchronized (ToastHelper.class) {
                if (sHandler == null) {
                    Context context = AMapAppGlobal.getApplication();
                    if (context == null) {
                        return null;
                    }
                    sHandler = new ToastHandler(context.getApplicationContext());
                }
            }
        }
        return sHandler;
    }

    public static void showToast(String text) {
        ToastHandler handler = handler();
        if (handler != null) {
            handler.show(text, Toast.LENGTH_SHORT, null, 0);
        }
    }

    public static void showLongToast(String text) {
        ToastHandler handler = handler();
        if (handler != null) {
            handler.show(text, Toast.LENGTH_LONG, null, 0);
        }
    }

    /** A long toast at the given gravity and offsets, with the text size in dip (0: default). */
    public static void showLongToast(String text, int gravity, int xOffset, int yOffset, int textSize) {
        ToastHandler handler = handler();
        if (handler != null) {
            handler.show(text, Toast.LENGTH_LONG, new ToastHandler.Position(gravity, xOffset, yOffset), textSize);
        }
    }
}
