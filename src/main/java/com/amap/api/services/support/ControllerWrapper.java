package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps a controller so that the calls that return nothing run on the main thread, where the
 * controller's views live; calls that return a value run on the caller's thread.
 */
public final class ControllerWrapper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ControllerWrapper() {
    }

    public static Object wrap(final Object controller) {
        if (controller == null) {
            return null;
        }
        Class<?>[] interfaces = controller.getClass().getInterfaces();
        if (interfaces.length == 0) {
            return controller;
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                if (method.getReturnType() == void.class && Looper.myLooper() != Looper.getMainLooper()) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                method.invoke(controller, args);
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return null;
                }
                try {
                    return method.invoke(controller, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        };
        return Proxy.newProxyInstance(controller.getClass().getClassLoader(), interfaces, handler);
    }
}
