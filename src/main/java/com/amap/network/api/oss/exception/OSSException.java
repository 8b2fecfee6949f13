/*
 * Exception that carries an integer error code alongside its message, so OSS upload and download
 * failures can be told apart by category rather than by text. Codes and their matching Chinese
 * messages are defined as constants for callers to pair. The three constructors accept a message,
 * a cause, or both, and each one fixes the code for the life of the object.
 */
package com.amap.network.api.oss.exception;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

/**
 * <h1>OSS 服务异常</h1>
 * */
@Keep
@KeepClassMembers
public class OSSException extends Exception {

    /** 无错误 */
    public static final int ERROR_NONE = 0;
    public static final String ERROR_MSG_NONE = "请求成功";

    /** 未知异常 */
    public static final int ERROR_UNKNOWN = 1;
    public static final String ERROR_MSG_UNKNOWN = "发生未知错误";

    /** Java 异常 */
    public static final int ERROR_EXCEPTION = 2;

    /** 参数异常 */
    public static final int ERROR_ILLEGAL_PARAM = 3;
    public static final String ERROR_MSG_ILLEGAL_PARAM = "请求参数无效";

    /** 无法访问到网络 */
    public static final int ERROR_NETWORK_UNREACHABLE = 20;
    public static final String ERROR_MSG_NETWORK_UNREACHABLE = "无法连接到网络";

    /** 云化插件加载错误 */
    public static final int ERROR_LOAD_PLUGIN = 3000;
    /**
     * Codes from 3000 up cover the service pipeline (plugin, proxy, BizConfig, token, SDK,
     * verification, cancellation). Codes 31xx are upload-specific and 32xx are download-specific,
     * with 3100 and 3200 reserved for requests disabled by cloud control.
     */
    public static final String ERROR_MSG_LOAD_PLUGIN = "云化插件加载失败";

    /** 未找到 OSSService 的代理 */
    public static final int ERROR_INVALID_PROXY = 3001;
    public static final String ERROR_MSG_INVALID_PROXY = "未找到 OSSService 的代理，请确认已设置";

    /** 请求 BizConfig 失败 */
    public static final int ERROR_BIZ_CONFIG = 3004;
    public static final String ERROR_MSG_BIZ_CONFIG = "请求 BizConfig 失败";

    /** 请求 Token 失败 */
    public static final int ERROR_QUERY_TOKEN = 3005;
    public static final String ERROR_MSG_QUERY_TOKEN = "请求 Token 失败";

    /** OSS SDK 内部的错误 */
    public static final int ERROR_SDK_FAIL = 3006;
    public static final String ERROR_MSG_SDK_FAIL = "OSS SDK 请求失败";

    /** 服务校验失败 */
    public static final int ERROR_SERVER_VERIFY = 3007;
    public static final String ERROR_MSG_SERVER_VERIFY = "服务校验失败";

    /** 请求被取消 */
    public static final int ERROR_CANCELLED = 3008;
    public static final String ERROR_MSG_CANCELLED = "请求已取消";

    /** 上传文件不存在 */
    public static final int ERROR_UPLOAD_FILE_NOT_EXIST = 3101;
    public static final String ERROR_MSG_UPLOAD_FILE_NOT_EXIST = "文件不存在";

    /** 上传文件超过 300M */
    public static final int ERROR_UPLOAD_FILE_TOO_LARGE = 3102;
    public static final String ERROR_MSG_UPLOAD_FILE_TOO_LARGE = "上传文件超过 300M";

    /**
     * This message has no int constant beside it, so whichever code accompanies it is chosen by
     * the code that throws it.
     */
    public static final String ERROR_MSG_UPLOAD_INVALID_PATH = "无法上传文件夹";

    /** 代理方法不存在 */
    public static final String ERROR_MSG_INVALID_METHOD = "未实现 OSSService 代理方法";

    /** JSON parse error */
    public static final String ERROR_MSG_JSON_PARSE = "JSONObject 解析失败，请确认参数类型及名称是否正确";

    /** 上传请求被云控 */
    public static final int ERROR_UPLOAD_DISABLE = 3100;
    public static final String ERROR_MSG_UPLOAD_DISABLE = "上传请求被云控，无法上传";

    /** 下载后的文件不存在 */
    public static final int ERROR_DOWNLOAD_NOT_FOUND = 3201;
    public static final String ERROR_MSG_DOWNLOAD_NOT_FOUND = "下载后的文件不存在";

    /** 下载文件读写错误 */
    public static final int ERROR_DOWNLOAD_FILE_IO = 3202;
    public static final String ERROR_MSG_DOWNLOAD_FILE_IO = "下载文件读写错误";

    /** 下载路径没有读写权限 */
    public static final int ERROR_DOWNLOAD_PERMISSION_DENIED = 3203;
    public static final String ERROR_MSG_DOWNLOAD_PERMISSION_DENIED = "下载路径没有读写权限";

    @SuppressWarnings("unused")
    public static final String ERROR_MSG_DOWNLOAD_FILE_MOVE = "临时文件移动错误";

    /** 下载请求被云控 */
    public static final int ERROR_DOWNLOAD_DISABLE = 3200;
    public static final String ERROR_MSG_DOWNLOAD_DISABLE = "下载请求被云控，无法下载";

    /**
     * Set only in the constructors and final. Nothing here ties it to a matching ERROR_MSG_
     * constant, so the code and the message are whatever the thrower passes.
     */
    private final int mCode;

    /**
     * Example: new OSSException(ERROR_MSG_CANCELLED, ERROR_CANCELLED) yields getMessage "请求已取消"
     * and getCode 3008.
     */
    public OSSException(String detailMessage, int code) {
        super(detailMessage);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * With only a cause, Throwable sets the detail message to the cause's toString, or null if the
     * cause is null.
     */
    public OSSException(Throwable throwable, int code) {
        super(throwable);
        mCode = code;
    }

    /**
     * The cause comes first here but second in Exception's constructor, so the two arguments are
     * swapped in the super call.
     */
    public OSSException(Throwable throwable, String detailMessage, int code) {
        super(detailMessage, throwable);
        mCode = code;
    }
}
