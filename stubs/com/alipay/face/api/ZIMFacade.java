// Stand-in for the face-verification SDK's ZIMFacade (its native engine and service are not to be had here): only the members the project calls; a verification opens the face capture screen of the session, whose face engine is not here.
package com.alipay.face.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dtf.face.verify.IVerifyResultCallBack;

import unnamed.FaceOcrCallback;
import unnamed.FaceVerifyManager;

public class ZIMFacade {
    /** The answer of a verified face. */
    public static final int CODE_SUCCESS = 1000;
    /** The answer of a verification that ended any other way; the reason holds the session's code. */
    public static final int CODE_FAILED = 1001;

    private final Context context;

    public ZIMFacade(Context context) {
        this.context = context;
    }
    public static String getMetaInfos(android.content.Context a0) {
        return null;
    }
    public static void install(android.content.Context a0) {
        FaceVerifyManager.getInstance().withAppContext(a0);
    }
    /** Starts a session for the certify id and opens its face capture screen; its end answers the callback. */
    public void verify(String certifyId, boolean useMsgBox, final ZIMCallback callback) {
        FaceVerifyManager manager = FaceVerifyManager.getInstance();
        manager.reset();
        manager.withAppContext(context);
        manager.setCertifyId(certifyId);
        manager.setVerifyCallback(new IVerifyResultCallBack() {
            @Override
            public void sendResAndExit(String code, String message) {
                ZIMResponse response = new ZIMResponse();
                response.code = "Z5120".equals(code) ? CODE_SUCCESS : CODE_FAILED;
                response.reason = code;
                response.retMessageSub = message;
                callback.response(response);
            }
        }).setOcrCallback(new FaceOcrCallback());
        Intent intent = new Intent(context, manager.getOcrCallback().getFaceVerifyClazz());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
