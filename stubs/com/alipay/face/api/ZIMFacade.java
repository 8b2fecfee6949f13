// Stand-in for the face-verification SDK's ZIMFacade (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.alipay.face.api;

public class ZIMFacade {
    public ZIMFacade() {
    }
    public static String getMetaInfos(android.content.Context a0) {
        return null;
    }
    public static void install(android.content.Context a0) {
    }
}
