package com.dalberen.securitydefence.model;

import com.dalberen.securitydefence.service.SecurityDefenceService;

/**
 * Every native entry point takes the handle returned by create; passing a handle after destroy or
 * unLoad is not guarded on the Java side.
 */
public class SecurityDefenceModel {

    static {
        // 加载 securitydefence SO
        System.loadLibrary("securitydefence");
    }

    /**
     * 构建模型
     *
     * @param modelPath 模型文件夹位置
     */
    public static native long create(String modelPath);

    /**
     * 销毁模型
     *
     * @param instance
     * @param sessionId
     */
    public static native void destroy(long instance, String sessionId);

    /**
     * 加载模型和参数
     *
     * @param instance
     * @param configDir
     */
    public static native boolean load(long instance, String configDir);

    /**
     * 产品和算法约定的enum内的字符串
     *
     * @param instance
     */
    public static native String[] getTriggerDataTypes(long instance);

    /**
     * 产品和算法约定的enum内的字符串
     *
     * @param instance
     */
    public static native String[] needDataTypes(long instance);

    /**
     * 输入数值、字符类型的数据，数据为json字符串
     *
     * @param instance
     * @param sessionId
     * @param dataCode
     * @param jsonObject
     */
    public static native void putSimpleData(long instance, String sessionId, int dataCode, String jsonObject);

    /**
     * 输入音频数据
     */
    public static native void putAudioData(long instance, String sessionId, int dataCode, short[] audioData, int dataSize, int sampleRate, int channelCount, int bitsPerChannel, long timestamp, long duration, int code);

    /**
     * 输入ASR采样音频数据
     */
    public static native void putASRSampleData(long instance, String sessionId, int dataCode, short[] audioData, int dataSize, int sampleRate, int channelCount, int bitsPerChannel, long timestamp, long duration, int code, String sampleId, String data);

    /**
     * 运行模型
     *
     * @param instance
     */
    public static native String run(long instance);

    /**
     * 释放模型
     *
     * @param instance
     */
    public static native void unLoad(long instance);

    /**
     * 打印日志
     *
     * @param tag
     * @param level
     * @param message
     */
    public static void log(String tag, int level, String message) {
        // Lets native code log through the service singleton; nothing is written until asyncLoad
        // has stored a config with a log delegate.
        SecurityDefenceService.getInstance().log(tag, level, message);
    }

}
