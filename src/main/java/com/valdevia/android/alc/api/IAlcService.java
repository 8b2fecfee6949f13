/*
 * Logging and reporting contract. The addALCLog overloads take a tag together with a level and
 * message, an optional order id, a map, or a bare message. Other methods report performance,
 * switch logging on or off, upload by code and set the order id. They also send online events and
 * alarms, and the result of these comes back through EventOnlineCallback as a code, an events
 * string and an info string. sceneLog, debug and fatal are deprecated.
 */
package com.valdevia.android.alc.api;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public interface IAlcService {

    /**
     * 添加自定义日志信息
     */
    void addALCLog(String tag, String level ,String message);

    /**
     * 添加自定义日志信息
     */
    void addALCLog(String tag, String level ,@Nullable String orderId, String message);

    /**
     * 添加自定义日志信息
     */
    void addALCLog(String tag, Map<String, String> logMsg);

    /**
     * 添加自定义日志信息（默认事件）
     */
    void addALCLog(String tag, String message);

    /**
     * 性能上报
     */
    void addALCPerformance(String tag, String interval, String key);

    /**
     * 改变日志是否开启
     */
    void changeEnableLog(boolean enableLog);

    /**
     * 上传日志至服务器
     */
    void upload(int logcode);

    /**
     * Sends one event under a group with JSON data; the callback receives the code, events and
     * info of the result.
     */
    void actionEventOnline(String group, String event, JSONObject data, EventOnlineCallback callback);

    /**
     * 上报ajx日志使用
     * @param logType ajx日志类型
     */
    void actionLogH5Online(String logType, String group, String event, String subKey, String data, JSONObject jsonObject, EventOnlineCallback callback);

    void onlineAlarm(String alarm, JSONObject jsonObject, EventOnlineCallback callback);

    /**
     * The same alarm report as the overload above, but with no callback to receive the result.
     */
    void onlineAlarm(String alarm, JSONObject jsonObject);

    /**
     * 设置orderID信息
     */
    void setLogOrderId(@Nullable String orderId);

    /**
     * 场景日志
     *
     * @param env  日志信息对应的环境信息
     * @param id   以环境信息分类的ID
     * @param type 日志类型
     * @param tag  日志消息类型
     * @param log  日志信息
     */
    @Deprecated
    void sceneLog(int env, int id, String type, String tag, String log, int logCode);

    /**
     * 调试日志，已废弃
     */
    @Deprecated
    void debug(String tag, String log, String from);

    /**
     * 错误日志，已废弃
     */
    @Deprecated
    void fatal(String tag, String log, String from);
}
