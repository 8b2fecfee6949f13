// Stand-in for the face-verification SDK's ZIMFacade (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.alipay.face.api;

public class ZIMFacade {
    /** The answer of a verification that could not run: the service is not there. */
    public static final int CODE_NOT_AVAILABLE = -1;

    public ZIMFacade() {
    }
    public static String getMetaInfos(android.content.Context a0) {
        return null;
    }
    public static void install(android.content.Context a0) {
    }
    /** Answers at once that the face was not verified. */
    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_NOT_AVAILABLE;
        response.reason = "NOT_AVAILABLE";
        response.retMessageSub = "face verification service not available";
        callback.response(response);
    }
}
