/*
 * Subclass of AbstractJsAction whose only method, fail, ends by throwing rather than returning.
 */
package com.amap.api.services.support;

import com.amap.bundle.jsadapter.AbstractJsAction;
import com.amap.bundle.jsadapter.JsCallback;

public final class JsActionStub extends AbstractJsAction {

    public static void fail() {
        JsCallback callback = ((JsActionStub) null).callback;
        throw null;
    }
}
