/*
 * Both log methods only call TextUtils.isEmpty and discard each result, so nothing is written. The
 * two-argument form returns early when the message is empty.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

// 日志输出已被移除，仅保留对参数的判空
public final class LogUtil {

    public static void log(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty("ar_android");
            TextUtils.isEmpty(message);
        } else {
            // The tagged line is built as " [tag] message" and is then only checked for emptiness.
            String line = " [" + tag + "] " + message;
            TextUtils.isEmpty("ar_android");
            TextUtils.isEmpty(line);
        }
    }


    public static void log(String message) {
        TextUtils.isEmpty("ar_android");
        TextUtils.isEmpty(message);
    }
}
