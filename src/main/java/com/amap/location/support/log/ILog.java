package com.amap.location.support.log;

/**
 * The log sink the host installs for the location layer.
 */
public interface ILog {
    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void s(String tag, String message, String detail);
}
