/*
 * Declares static native entry points for licence handling: setting a licence string or a licence
 * file path, setting a cloud public key length, reading a licence's expiry time, and getting a
 * context string for a package name. All of the work happens in native code.
 */
package com.evvemex.csg.lv5.lib.jni;

public class FaceAuth {
    /**
     * 设置加密证书
     */
    public static native int nativeSetLicence(String licence);

    /**
     * 设置公钥
     */
    public static native int nativeSetCloudPubkey(int cpplen);

    /**
     * 获取getcontext，验证证书
     */
    public static native String nativeGetContext(String packagename, String firstRun);

    /**
     * 获取证书有效期
     */
    public static native long nativeGetExpireTime(String licence);

    /**
     * 设置路径
     */
    public static native int nativeSetLicencePath(String filePath);
}
