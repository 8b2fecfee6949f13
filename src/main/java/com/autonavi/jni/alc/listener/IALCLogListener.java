package com.autonavi.jni.alc.listener;

import com.cynetia.jni.alc.ALCLogLevel;

public interface IALCLogListener {
    /**
     *  AOS 线上日志回调
     *
     * @param logLevel 日志等级 @see ALCLogLevel
     * @param cmdId command id
     * @param filePath 所在文件路径
     * @param function 函数名
     * @param line 所在行
     * @param logData 日志内容
     */
    public void onLog(ALCLogLevel logLevel, String cmdId, String filePath, String function, String line, String logData);

    /**
     * AOS 线下日志回调
     *
     * @param logLevel  日志等级 @see ALCLogLevel
     * @param logTime 日志产生时间 （linux 时间戳，单位为秒）
     * @param cmdId command id
     * @param filePath 所在文件路径
     * @param line 所在行
     * @param logData 日志内容
     */
    public void onRecord(ALCLogLevel logLevel, long logTime, String cmdId, String filePath, int line, String logData);
}
