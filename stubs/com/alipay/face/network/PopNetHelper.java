// Stand-in for the face-verification SDK's PopNetHelper (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.alipay.face.network;

public class PopNetHelper {
    public static java.lang.String HOST;
    public static java.lang.String appKey;
    public static java.lang.String appSecret;
    public PopNetHelper() {
    }
    public static boolean isNormalCertifyId(java.lang.String a0) {
        return false;
    }
    public static java.lang.Object sendAsynRequest(com.dtf.face.network.model.NetworkEnv a0, java.lang.String a1, java.lang.String a2, java.util.HashMap<java.lang.String,java.lang.String> a3, java.lang.Object a4, facadeverify.a a5) {
        // The service is not reachable here: every request fails.
        if (a5 != null) {
            a5.onError(-1, "network service unavailable", null, null);
        }
        return null;
    }
}
