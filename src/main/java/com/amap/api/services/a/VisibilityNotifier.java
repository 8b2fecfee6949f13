/*
 * Lazily created process-wide notifier that passes show and dismiss events to a shared static
 * listeners list. getInstance must run first, since it creates both the instance and the list; a
 * null Context makes it return null. notifyShow and notifyDismiss lock on the given instance and
 * call onShow or onDismiss on each non-null VisibilityListener. The copy-on-write list lets
 * listeners be added or removed during a pass without affecting it.
 */
package com.amap.api.services.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.VisibilityListener;

/**
 * 显示/隐藏时通知观察者
 */
public final class VisibilityNotifier {
    public static VisibilityNotifier instance = null;
    /**
     * Static and shared by all callers; stays null until getInstance runs, and its elements are
     * read back as VisibilityListener.
     */
    public static CopyOnWriteArrayList listeners = null;

    public VisibilityNotifier() {
        // 在主线程处理显示/隐藏消息
        VisibilityMessageCallback handler = new VisibilityMessageCallback(this);
        // The Handler is not kept, so messages reach VisibilityMessageCallback only through
        // references held elsewhere.
        new Handler(Looper.getMainLooper(), handler);
    }

    /**
     * 返回单例实例
     *
     */
    public static synchronized VisibilityNotifier getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            context.getApplicationContext();
            instance = new VisibilityNotifier();
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList();
        }
        return instance;
    }

    public static void notifyShow(VisibilityNotifier dispatcher) {
        // 告诉观察者UI显示
        synchronized (dispatcher) {
            // Before getInstance has run the list is null and nothing is notified.
            if (listeners != null && listeners.size() > 0) {
                Iterator<VisibilityListener> iterator = listeners
                        .iterator();
                while (iterator.hasNext()) {
                    VisibilityListener object = iterator.next();
                    if (object != null)
                        object.onShow();
                }
            }
        }
    }

    public static void notifyDismiss(VisibilityNotifier dispatcher) {
        // 告诉观察者UI隐藏
        synchronized (dispatcher) {
            if (listeners != null && listeners.size() > 0) {
                Iterator<VisibilityListener> iterator = listeners
                        .iterator();
                while (iterator.hasNext()) {
                    VisibilityListener object = iterator.next();
                    if (object != null)
                        object.onDismiss();
                }
            }
        }
    }
}
