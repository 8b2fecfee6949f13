/*
 * Forwards engine and map lifecycle events to native code by engine id, render id and map id,
 * through static one-line wrappers that keep no Java-side state. onCreate returns a Token built on
 * the native side that carries the render device id. The two destroy calls also pass a callback
 * object whose execute method takes a message id.
 */
package com.autonavi.jni.startup;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMemberNames;

/**
 * Engine生命周期通知接口
 */
@Keep
@KeepClassMemberNames
public class EngineLifeCycle {

    /**
     * Carries the render device id; it reads 0 until set.
     */
    public static class Token {
        private int renderDeviceId;

        public int getRenderDeviceId() {
            return renderDeviceId;
        }

        public void setRenderDeviceId(int renderDeviceId) {
            this.renderDeviceId = renderDeviceId;
        }
    }

    private native static Token nativeOnCreated(int engineId);

    private native static void nativeOnDestroyed(int engineId, int renderId, AbstractDestroyMapViewCallBack callback);

    private native static void nativeOnStart(int engineId);

    private native static void nativeOnStop(int engineId);

    private native static void nativeOnMapCreated(int engineId, int mapId);

    private native static void nativeOnMapDestroyed(int engineId, int mapId, AbstractDestroyMapViewCallBack callback);

    /**
     * Returns the Token that nativeOnCreated produces.
     */
    public static Token onCreate(int engineId) {
        return nativeOnCreated(engineId);
    }

    public static void onDestroyed(int engineId, int renderId, AbstractDestroyMapViewCallBack callback) {
        nativeOnDestroyed(engineId, renderId, callback);
    }

    public static void onStart(int engineId) {
        nativeOnStart(engineId);
    }

    public static void onStop(int engineId) {
        nativeOnStop(engineId);
    }

    public static void onMapCreated(int engineId, int mapId) {
        nativeOnMapCreated(engineId, mapId);
    }

    /**
     * Named with a capital O, unlike the other wrappers, so callers must use this exact name; the
     * callback is handed to native code unchanged.
     */
    public static void OnMapDestroyed(int engineId, int mapId, AbstractDestroyMapViewCallBack callback) {
        nativeOnMapDestroyed(engineId, mapId, callback);
    }

    /**
     * Subclassed by callers of the destroy methods; execute receives an int message id.
     */
    public abstract static class AbstractDestroyMapViewCallBack {
        public abstract void execute(int msgId);
    }
}
