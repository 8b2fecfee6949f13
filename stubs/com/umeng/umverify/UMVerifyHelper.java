// Stand-in for the push SDK's UMVerifyHelper (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.umverify;

public class UMVerifyHelper {
    public UMVerifyHelper() {
    }
    public java.lang.Object getLoginMaskPhone(int a0, java.lang.Object a1) {
        return null;
    }
    public java.lang.Object getVerifyId(android.app.Application a0) {
        return null;
    }
    public java.lang.Object getLoginToken(int a0, java.lang.Object a1) {
        return null;
    }
    public static com.umeng.umverify.UMVerifyHelper getInstance(android.content.Context a0) {
        return null;
    }
    public void setAuthSDKInfo(java.lang.String a0) {
    }
    public java.lang.Object checkEnvAvailable(int a0, java.lang.Object a1) {
        return null;
    }
    public void setPackageListenerEnable(boolean a0) {
    }
    public java.lang.Object register(java.lang.Object a0) {
        return null;
    }
    public void setSmartEnable(boolean a0) {
    }
    public void setPushIntentServiceClass(java.lang.Class<?> a0) {
    }
    public void trackMsgArrival(com.umeng.message.entity.UMessage a0) {
    }
}
