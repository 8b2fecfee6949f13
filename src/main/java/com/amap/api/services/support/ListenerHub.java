/*
 * Process-wide hub that sends lifecycle events to the LifecycleCallback entries in a static
 * copy-on-write list. notifyListenersOnStart calls onSuccess on each non-null entry, and
 * notifyListenersOnStop calls onFailure. getInstance creates both the instance and the list, so
 * both stay null until it is called with a non-null context.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LifecycleCallback;

public final class ListenerHub {
    public static ListenerHub instance;
    /**
     * Raw list of LifecycleCallback; it is null until getInstance first gets a non-null context.
     */
    public static CopyOnWriteArrayList listeners;

    /**
     * Iteration runs over a snapshot of the list, so callbacks added or removed during the loop
     * count from the next notify on. A null or empty list does nothing.
     */
    public static void notifyListenersOnStart(ListenerHub listenerHub) {
        synchronized (listenerHub) {
            CopyOnWriteArrayList copyOnWriteArrayList = listeners;
            if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) iterator.next();
                    if (lifecycleCallback != null) {
                        lifecycleCallback.onSuccess();
                    }
                }
            }
        }
    }

    public static void notifyListenersOnStop(ListenerHub listenerHub) {
        synchronized (listenerHub) {
            CopyOnWriteArrayList copyOnWriteArrayList = listeners;
            if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) iterator.next();
                    if (lifecycleCallback != null) {
                        lifecycleCallback.onFailure();
                    }
                }
            }
        }
    }

    /**
     * Builds a main-looper Handler whose callback adapter is bound to this hub.
     */
    public ListenerHub() {
        HandlerCallbackAdapter handlerCallbackAdapter = new HandlerCallbackAdapter(this);
        new Handler(Looper.getMainLooper(), handlerCallbackAdapter);
    }

    /**
     * Returns null for a null context and creates nothing. The list is created even when the
     * instance already exists.
     */
    public static synchronized ListenerHub getInstance(Context context) {
        ListenerHub result;
        synchronized (ListenerHub.class) {
            result = null;
            if (context != null) {
                if (instance == null) {
                    context.getApplicationContext();
                    instance = new ListenerHub();
                }
                if (listeners == null) {
                    listeners = new CopyOnWriteArrayList();
                }
                result = instance;
            }
        }
        return result;
    }
}
