/*
 * Logging facade whose d, w and e methods discard their arguments, so no call through it produces
 * output.
 */
package com.autonavi.map.fragmentcontainer.page.util;

/**
 * 日志输出已关闭，各方法为空实现
 */
public class MultiStyleLogUtil {
    private static final String TAG = "PfExtension";

    public static void d(final String tag, final String msg) {
    }

    public static void w(final String tag, final String msg) {
    }

    public static void e(final String tag, final String msg) {
    }
}
