/*
 * Keeps three registries for map widget traffic: a set of DSL diff callbacks, a set of theme
 * change callbacks, and one bind listener per integer widget type. Each dispatch method fans an
 * event out to whatever is registered at that moment, so a callback only sees dispatches made
 * after it was registered. The bind listener map is locked both when a listener is set or cleared
 * and while onBind or onUnBind runs; the two callback sets are used without a lock.
 */
package com.autonavi.jni.vmap.dsl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 矢量地图Widget管理类
 */
public class VMapWidgetManagerService implements IVMapWidgetManagerInner {

    /**
     * 和Widget事件相关的Callback
     */
    private final Set<DslDiffCallback> diffCallbacks = new HashSet<>(10);
    /**
     * Holds at most one listener per widget type; a second set for the same type replaces the
     * first, and clear removes it entirely.
     */
    private final HashMap<Integer, IWidgetBindListener> mBinderListenerMap = new HashMap<>();

    /**
     * 和主题更换相关的Callback
     */
    private final Set<IThemeChangeCallback> themeChangeCallbacks = new HashSet<>();

    @Override
    public void setWidgetBindListener(int type, IWidgetBindListener listener) {
        synchronized (mBinderListenerMap) {
            mBinderListenerMap.put(type, listener);
        }
    }

    @Override
    public void clearWidgetBindListener(int type) {
        synchronized (mBinderListenerMap) {
            mBinderListenerMap.remove(type);
        }
    }

    @Override
    public void registerDslDiffCallback(DslDiffCallback diffCallback) {
        // Null callbacks are ignored, so register and unregister with null do nothing. Registering
        // the same callback twice leaves a single entry, because the set stores each callback
        // once.
        if (diffCallback == null) {
            return;
        }
        diffCallbacks.add(diffCallback);
    }

    @Override
    public void registerThemeChangeCallback(IThemeChangeCallback callback) {
        if (callback == null) {
            return;
        }
        this.themeChangeCallbacks.add(callback);
    }

    @Override
    public void unRegisterDslDiffCallback(DslDiffCallback diffCallback) {
        if (diffCallback == null) {
            return;
        }
        diffCallbacks.remove(diffCallback);
    }

    @Override
    public void unRegisterThemeChangeCallback(IThemeChangeCallback callback) {
        if (callback == null) {
            return;
        }
        this.themeChangeCallbacks.remove(callback);
    }

    @Override
    public void dispatchDiffCallbacks(String lastState, int layerId, String diffState) {
        // Each registered callback receives the previous state and the diff state. The call order
        // follows HashSet iteration, not registration order.
        for (DslDiffCallback callback : diffCallbacks) {
            callback.onDiffChange(lastState, diffState);
        }
    }

    @Override
    public void dispatchResetWidgetCallbacks(String themeName) {
        for (DslDiffCallback callback : diffCallbacks) {
            callback.onResetWidget(themeName);
        }
    }

    @Override
    public void dispatchThemeChangeCallbacks(String prePageId, String pageId, int appearanceType) {
        for (IThemeChangeCallback callback : themeChangeCallbacks) {
            callback.onThemeChange(prePageId, pageId, appearanceType);
        }
    }

    @Override
    public void dispatchBind(int type, IWidgetEventCallback callback) {
        synchronized (mBinderListenerMap) {
            // With no listener for the type, the bind request is dropped without notice. The
            // listener runs while the map lock is held, so listener changes from other threads
            // wait until onBind returns.
            IWidgetBindListener listener = mBinderListenerMap.get(type);
            if (listener != null) {
                listener.onBind(callback);
            }
        }
    }

    @Override
    public void dispatchUnBind(int type, IWidgetEventCallback callback) {
        synchronized (mBinderListenerMap) {
            IWidgetBindListener listener = mBinderListenerMap.get(type);
            if (listener != null) {
                listener.onUnBind(callback);
            }
        }
    }

}
