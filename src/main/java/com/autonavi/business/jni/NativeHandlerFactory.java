/*
 * Returns a new background or main-thread IThread on each call, typed as Object, so callers get
 * untyped handlers.
 */
package com.autonavi.business.jni;

/**
 * 线程和UI线程 Handler 工厂类
 */
public class NativeHandlerFactory {

    public Object createThreadHandler() {
        return new BlmNativeThreadHandler();
    }

    public Object createUiHandler() {
        return new BlmNativeUiHandler();
    }

}
