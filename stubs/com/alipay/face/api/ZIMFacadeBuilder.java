// Stand-in for the face-verification SDK's ZIMFacadeBuilder (its native engine and service are not to be had here): only the members the project calls.
package com.alipay.face.api;

public class ZIMFacadeBuilder {
    public ZIMFacadeBuilder() {
    }
    public static ZIMFacade create(android.content.Context a0) {
        return new ZIMFacade(a0);
    }
}
