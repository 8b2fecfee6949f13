/*
 * Wraps the native encrypt and decrypt routines of the "sg" library in a singleton that calls
 * straight through to them. decryptIfNeeded is the one method with Java logic: it treats an empty
 * native result as a sign that the input was not ciphertext.
 */
package com.valdevia.business.jni;

import android.text.TextUtils;

public class SGImp {

    static {
        // System.loadLibrary throws UnsatisfiedLinkError here if the library cannot be found, and
        // that failure surfaces as a class initialization error.
        System.loadLibrary("sg");
    }

    private SGImp(){

    }

    /**
     * The nested holder class is initialized only on first access, so the instance is created by
     * the first getInstance call.
     */
    public static class SingletonHolder{
        public static SGImp instance = new SGImp();
        public static SGImp getInstance(){
            return instance;
        }
    }

    public static SGImp getInstance(){
        return SingletonHolder.getInstance();
    }

    /**
     * 加密方法
     */
    public String encrypt(String sourceString, int appId, int getCurtime) {
        return encryptData(sourceString, appId, getCurtime);
    }

    /**
     * 解密方法
     */
    public String decrypt(String cipherString) {
        return decryptData(cipherString);
    }

    /**
     * 解密，非密文原样返回，空输入返回空串
     */
    public String decryptIfNeeded(String cipherString) {
        // Null or empty input returns an empty string without calling native code.
        if (TextUtils.isEmpty(cipherString)) {
            return "";
        }
        String result = decrypt(cipherString);
        // A null or empty native result means the input is handed back, so decrypting "abc" to ""
        // returns "abc".
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return cipherString;
    }

    //加密sourceString
    private native String encryptData(String sourceString, int appId, int getCurtime);

    //解密cipherString
    private native String decryptData(String cipherString);
}
