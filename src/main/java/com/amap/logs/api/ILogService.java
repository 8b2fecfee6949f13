package com.amap.logs.api;

import androidx.annotation.Keep;

import com.cynetia.jni.alc.ALCLogLevel;

import proguard.annotation.KeepClassMembers;

import unnamed.BizFlow;
import unnamed.RequestStage;

/**
 * Kept by both keep annotations so names stay stable under shrinking.
 */
@Keep
@KeepClassMembers
/**
 * 对外接口Java层定义(基础库打log)
 */
public interface ILogService {

    /**
     * 设置发送的ALC服务
     *
     * @param serivce
     */
    void setService(long serivce);

    /**
     * tag 属于 category
     * 设置link节点处于stage状态
     *
     * @param link 链式cloud id
     * @param tag  tag id
     * @param s    处于的状态
     */
    void setStage(long link, long tag, RequestStage s);

    /**
     * 灰度ALCEngine版本号
     */
    String getALCEngineVersion();

    /**
     * 获得Operation engine版本号
     */
    String getOptEngineVersion();

    /**
     * 日志输出接口
     *
     * @param priority  优先级
     * @param timestamp 时间戳
     * @param tag       百川上category
     * @param clazz     当前调用类的名称
     * @param level     日志级别
     * @param msg       日志内容
     */
    void recordLocal(ALCLogLevel priority, long timestamp, String tag, String clazz, int level, String msg);

    /**
     * 发送url请求出错事件
     *
     * @param url
     * @param retCode
     */
    void recordUrlEvent(String url, int retCode);

    /**
     * 查询业务流程ID
     *
     * @param category category 模块名
     * @param key      标记请求，比如poiID
     */
    long allocID(String category, String key);

    /**
     * 设置网络环境
     *
     * @param env
     */
    void setNetEnv(int env);

    /**
     * Appends logs under a business flow, later read by fetchBizFlowLogs or fetchAllBizFlowLogs.
     */
    void recordBizFlow(BizFlow flow, String logs);


    /**
     * 获取所有的业务流程日志
     */
    String fetchAllBizFlowLogs();

    /**
     * 获取指定业务的流程日志
     *
     * @param flow
     */
    String fetchBizFlowLogs(BizFlow flow);

    /**
     * 清空所有的业务流程日志
     */
    void clearAllBizFlowLogs();

    /**
     * 开启打印操作数据，可以由上层二次发布
     */
    void dumpMessagesStat();

    /**
     * 影音回灌接口
     * 成功返回{@code true}否则返回{@code false}
     */
    boolean playback(long handle, int threadNum, int blockSize, String action);

    /**
     * 影音回灌接口
     * 成功返回{@code true}否则返回{@code false}
     */
    boolean initPlayback(String appVersion, int numPerSecond, int blockNum, int deviceId, String deviceName);

    /**
     * 上层应用行为记录
     */
    void appActivityRecord(int msgType, String action);

    /**
     * 保存APP Activity Record 到path文件中
     *
     * @param path
     */
    void saveAppActivityRecordTo(String path);

    /**
     * 播放器行为记录
     */
    void playbackAppAction(int msgType);

    /**
     * 强制打开/关闭LogCollector assert 日志
     *
     * @param flag
     */
    void setAssertOptions(int flag);

    /**
     * 按规则上传日志
     *
     * @param ruleId
     */
    void uploadByTrigger(int ruleId);

    /**
     * Uploads a named log group, with type selecting the upload mode.
     */
    void uploadGroupLog(String group, int type);

    /**
     * 上传指定日志
     *
     * @param cate
     * @param from
     * @param to
     */
    void forceUpload(String cate, long from, long to);

    /**
     * Short logging overloads take a tag and message; the flag variants add one boolean option.
     */
    void d(String tag, String msg);

    void d(String tag, String msg, boolean flag);

    void e(String tag, String msg);

    void e(String tag, String msg, boolean flag);

    void i(String tag, String msg);

    void i(String tag, String msg, boolean flag);

    void w(String tag, String msg);

    void w(String tag, String msg, boolean flag);

    /**
     * Category, action and content form one entry, one method per severity level.
     */
    void error(String Cate, String Act, String content);

    void debug(String Cate, String Act, String content);

    void info(String Cate, String Act, String content);

    void warning(String Cate, String Act, String content);

    void fatal(String Cate, String Act, String content);

    void trace(String Cate, String Act, String content);

    void performance(String Cate, String Act, String content);

    /**
     * Ties a log entry to module, action and page ids, plus a dependency string.
     */
    void actionLog(ALCLogLevel level, String moduleId, String actionId, String pageId, String msg, String depend);

    /**
     * Variant taking an explicit time in ms; the overload without it has no time argument.
     */
    void sceneLog(long ms, int scene, int catType, String category, String action, String message, int code);

    void sceneLog(int scene, int catType, String category, String action, String message, int code);

    /**
     * Same as sceneLog with an explicit log level.
     */
    void sceneLogEx(int scene, int catType, String category, String action, String message, int code, int level);

    /**
     * Lets callers check that the log service is initialized before logging.
     */
    boolean isLogInitialized();


}
