package com.amap.api.services.a;

import unnamed.MethodInvoker;

/**
 * The invoker of a proxy method that is no accessor of a stored value: it does nothing.
 */
public final class NoOpMethodInvoker implements MethodInvoker {
    @Override
    public final Object invoke(Object target, Object... args) {
        return null;
    }
}
