// Stand-in for the content-security SDK's AsrNative (the speech-recognition engine behind it is not to be had here): it starts no engine and
// recognises nothing.
package com.alibaba.security.plugin.asr.jni;

import android.content.Context;

public class AsrNative {
    /** The engine's code for a library that could not be loaded. */
    public static final int ERROR_NO_ENGINE = -1;

    public AsrNative(Context context, String ccrcCode, String pid) {
    }

    public Object init(Object initModel) {
        return ERROR_NO_ENGINE;
    }

    public String predict(Object predictModel) {
        return null;
    }
}
