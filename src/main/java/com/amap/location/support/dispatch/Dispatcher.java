package com.amap.location.support.dispatch;

import com.amap.location.support.handler.AmapLooper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps a set of listeners in insertion order and delivers events to each one through its own
 * ListenerWrapper Handler. All access to the set goes through the object monitor.
 */
public abstract class Dispatcher<T> {

    public Dispatcher() {
        mListenerWrappers = new LinkedHashSet<ListenerWrapper<T>>();
    }

    private final Set<ListenerWrapper<T>> mListenerWrappers;
    public volatile boolean mHasStart = false;

    /**
     * Matches by reference identity rather than equals, so two equal but distinct listeners both
     * get registered. The caller must hold the monitor.
     */
    private ListenerWrapper<T> findListener(T listener) {
        if (null == listener) {
            return null;
        }

        for (ListenerWrapper<T> wrapperListener : mListenerWrappers) {
            if (wrapperListener.getListener() == listener) {
                return wrapperListener;
            }
        }

        return null;
    }

    public synchronized boolean addListener(T listener, AmapLooper looper) {
        boolean result = false;
        if (null != listener) {
            if (null == findListener(listener)) {
                mListenerWrappers.add(newListenInstance(listener, looper));
                result = true;
            }
            // onListenChanged runs even when the listener was already present and nothing was
            // added.
            onListenChanged();
        }

        return result;
    }

    /**
     * Only posts messages to each wrapper's looper, so listener code runs later on that thread and
     * not under this lock.
     */
    public synchronized void callback(int messageWhat, Object message) {
        for (ListenerWrapper<T> wrapper : mListenerWrappers) {
            if (needReport(wrapper.getListener())) {
                wrapper.callback(messageWhat, message);
            }
        }
    }

    /**
     * Unlike removeListener, this does not call onListenChanged.
     */
    public synchronized void clear() {
        mListenerWrappers.clear();
    }

    /**
     * Returns a copy, so callers may change it without touching the registry.
     */
    public synchronized Set<T> getListeners() {
        Set<T> result = new LinkedHashSet<T>();
        for (ListenerWrapper<T> wrapperListener : mListenerWrappers) {
            result.add(wrapperListener.getListener());
        }

        return result;
    }

    public synchronized int getSize() {
        return mListenerWrappers.size();
    }

    public synchronized boolean removeListener(T listener) {
        boolean result = false;
        ListenerWrapper<T> wrapperListener = findListener(listener);
        if (null != wrapperListener) {
            mListenerWrappers.remove(wrapperListener);
            onListenChanged();
            result = true;
        }

        return result;
    }

    public synchronized void callback(int messageWhat, final int arg1, final int arg2, final Object obj) {
        for (ListenerWrapper<T> wrapper : mListenerWrappers) {
            if (needReport(wrapper.getListener())) {
                wrapper.callback(messageWhat, arg1, arg2, obj);
            }
        }
    }

    public abstract void onListenChanged();

    public abstract ListenerWrapper newListenInstance(Object listener, AmapLooper looper);

    /**
     * Subclasses can override this to skip a listener per event, and it is evaluated while the
     * monitor is held.
     */
    public boolean needReport(T listener) {
        return true;
    }
}
