package com.dalberen.securitydefence.delegate;

import java.util.HashMap;

/**
 * 日志代理
 */
public interface ILogDelegate {

    /**
     * 记录error日志
     *
     * @param tag
     * @param message
     */
    void error(String tag, String message);

    /**
     * 记录warning日志
     *
     * @param tag
     * @param message
     */
    void warn(String tag, String message);

    /**
     * 记录info日志
     *
     * @param tag
     * @param message
     */
    void info(String tag, String message);

    /**
     * 记录debug日志
     *
     * @param tag
     * @param message
     */
    void debug(String tag, String message);

    /**
     * 行为日志记录
     *
     * @param logName
     * @param hashMap
     */
    void record(String logName, HashMap<String, String> hashMap);

}
