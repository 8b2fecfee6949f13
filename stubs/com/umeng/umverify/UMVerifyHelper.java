// Stand-in for the one-key-login SDK's UMVerifyHelper (its service is not to be had here): only the members the project calls; no carrier is ever reached, so nothing is verified.
package com.umeng.umverify;

import com.umeng.umverify.listener.UMOnLoginPhoneListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;
    private String authSdkInfo;

    public UMVerifyHelper() {
    }
    public static synchronized UMVerifyHelper getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        return instance;
    }
    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }
    public void getLoginMaskPhone(int timeout, UMOnLoginPhoneListener listener) {
        if (listener != null) {
            listener.onGetFailed(null);
        }
    }
    public void getLoginToken(int timeout, UMTokenResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed(null);
        }
    }
    public void checkEnvAvailable(int type, UMTokenResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed(null);
        }
    }
    public String getVerifyId(android.content.Context context) {
        return null;
    }
}
