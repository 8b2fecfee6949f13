/*
 * Holds two tag_sctx strings for the logging helpers in this package.
 */
package com.cynetia.navisdk.slog;

public class SLogConstants {


    /**
     * 打印网络层日志的TagSctx
     */
    public static final String TAG_SCTX_NET = "shareNet";

    /**
     * 打印网络异常栈的TagSctx
     */
    public static final String TAG_SCTX_EXCEPTION = "shareException";
}
