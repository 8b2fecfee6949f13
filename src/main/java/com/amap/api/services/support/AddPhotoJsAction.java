package com.amap.api.services.support;

import com.amap.bundle.jsadapter.AbstractJsAction;

/**
 * The JS action addPhoto of the map tool's action table. fail() is JsActionStub.fail(): the action
 * has no callback of its own to answer.
 */
public final class AddPhotoJsAction extends AbstractJsAction {
    public static void fail() {
        JsActionStub.fail();
    }
}
