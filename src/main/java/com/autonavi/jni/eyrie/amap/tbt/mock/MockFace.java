/*
 * Static entry point for recording logs, replaying them and running test cases. Each public method
 * hands its arguments unchanged to a private static native method of the same purpose, so all
 * state, threading and validation live on the native side. Observers, the screen recorder and
 * config objects are passed as object references and are not kept in Java fields here. The static
 * block forces EyrieRegister to load and initialize before any native method is called. If that
 * class or its native library is missing, the error is only printed and MockFace still finishes
 * initializing.
 */
package com.autonavi.jni.eyrie.amap.tbt.mock;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;

public class MockFace {

    static {
        try {
            Class.forName(EyrieRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册录制观察者，开发者通过这个观察者来接收录制回调事件。默认为 null。
     * @param observer
     *           不为空时表示开启异步录制。传入 null 表示取消观察者，开启同步录制。
     * */
    public static void setMockRecordObserver(IMockRecordObserver observer) {
        // There is no Java null check; null is forwarded as is and has its own meaning for the
        // native side.
        nativeSetMockRecordObserver(observer);
    }

    /**
     * 注册回放观察者, 开发者通过这个观察者来接收回放回调事件。默认为 null。
     * @param observer
     *           不为空时表示开启异步回放。传入 null 表示取消观察者，则不执行回放。
     * */
    public static void setMockPlaybackObserver(IMockPlaybackObserver observer) {
        nativeSetMockPlaybackObserver(observer);
    }

    /**
     * 开启/关闭录制
     * @param enable 是否开启录制，true 表示开启，false 表示关闭，默认不开启
     * */
    public static void setMockRecordEnable(boolean enable) {
        nativeSetMockRecordEnable(enable);
    }

    /**
     * 是否开启websocket 功能，开发者通过这个选项来控制mock wetsocket 的功能。默认为 true。
     * @param enable
     */
    public static void setMockWebsocketEnable(boolean enable) {
        nativeSetMockWebsocketEnable(enable);
    }

    /**
     * 配置 回放时开启录屏，以及端口配置
     * @param config 回放配置
     * */
    public static void setMockPlaybackConfig(MockPlaybackConfig config) {
        nativeSetMockPlaybackConfig(config);
    }


    /**
     * 将某条日志追加到记录文件中
     * @param timestamp 日志时间戳
     * @param mainType  日志大类型
     * @param record    日志内容
     * */
    public static void addMockRecord(int timestamp, int mainType, String record) {
        nativeAddMockRecord(timestamp, mainType, record);
    }

    /**
     * 获取bus 提供的akl 压缩包相关缓存目录加，给 akl 压缩包预留空间
     * @return 缓存目录
     * */
    public static String getMockFolderPath() {
        // The path comes straight from native code; Java adds no check for null or empty.
        return nativeGetMockFolderPath();
    }

    /**
     * 开启播放，异步。
     * @param record_path 录制的文件地址。
     * @param token 用于关联事件。
     * */
    public static void runMockPlayback(String record_path, long token) {
        nativeRunMockPlayback(record_path, token);
    }

    /**
     * 启动播放
     * */
    public static void resumeMockPlayback() {
        nativeResumeMockPlayback();
    }

    /**
     * 停止播放，异步。由于定时器与播放部分在不同的线程，这里只能执行异步的stop。
     * */
    public static void stopMockPlayback() {
        // This returns before playback has stopped, so callers cannot assume playback is idle
        // right after the call.
        nativeStopMockPlayback();
    }

    /**
     * 暂停播放。
     * */
    public static void pauseMockPlayback() {
        nativePauseMockPlayback();
    }

    /**
     * 设置播放rate，无效，等于无限制 （会尽快执行完）。
     * @param ratio ：播放的倍数, 例如 1.0f 为正常速度，；0.5f 为原速度的二倍。
     */
    public static void setMockPlaybackRatio(float ratio) {
        nativeSetMockPlaybackRatio(ratio);
    }

    /**
     * 设置用例的配置参数
     * @param config 用例配置参数
     */
    public static void setMockCaseConfig(MockCaseConfig config) {
        nativeSetMockCaseConfig(config);
    }

    /**
     * 跑用例
     * @param caseId 跑用例 ID
     */
    public static void runMockCase(int caseId) {
        // The int overload takes only an id, while the String overload below takes a name plus a
        // long token; Java picks between them by argument types.
        nativeRunMockCase(caseId);
    }

    /**
     * 跑用例, 异步
     * @param caseName 用例名称
     * @param token 用于关联事件
     */
    public static void runMockCase(String caseName, long token) {
        nativeRunMockCase(caseName, token);
    }

    /**
     * 从回放中构造执行用例
     * @param play_with_record 是否根据执行日志配置
     */
    public static void setPlayWithRecordConfigEnable(boolean play_with_record) {
        nativeSetPlayWithRecordConfigEnable(play_with_record);
    }

    /**
     * Java does not validate keepDuration, maxCacheSize or logFileDir before forwarding the
     * object.
     */
    public static void setMockRecordConfig(MockRecordConfig config) {
        nativeSetMockRecordConfig(config);
    }

    /**
     * The token here is an int, while runMockPlayback and runMockCase take long tokens; a value
     * such as 3000000000L from those does not fit into this parameter unchanged.
     */
    public static void setMockPlaybackComplete(int token, boolean isComplete) {
        nativeSetMockPlaybackComplete(token, isComplete);
    }

    /**
     * No Java reference to the recorder is kept; the object is handed straight to native code.
     */
    public static void setMockScreenRecorder(IMockScreenRecorder screenRecorder) {
        nativeSetMockScreenRecorder(screenRecorder);
    }

    /**
     * Each native method is static and receives exactly the arguments of its public wrapper; the
     * two nativeRunMockCase overloads differ by an int versus a String and long.
     */
    private static native void nativeSetMockRecordObserver(IMockRecordObserver observer);
    private static native void nativeSetMockPlaybackObserver(IMockPlaybackObserver observer);
    private static native void nativeSetMockRecordEnable(boolean enable);
    private static native void nativeSetMockWebsocketEnable(boolean wetsocketEnable);
    private static native void nativeSetMockPlaybackConfig(MockPlaybackConfig config);
    private static native void nativeAddMockRecord(int timestamp, int mainType, String record);
    private static native String nativeGetMockFolderPath();
    private static native void nativeRunMockPlayback(String record_path, long token);
    private static native void nativeResumeMockPlayback();
    private static native void nativeStopMockPlayback();
    private static native void nativePauseMockPlayback();
    private static native void nativeSetMockPlaybackRatio(float ratio);
    private static native void nativeSetMockCaseConfig(MockCaseConfig caseConfig);
    private static native void nativeRunMockCase(String casePath, long token);
    private static native void nativeRunMockCase(int caseId);
    private static native void nativeSetPlayWithRecordConfigEnable(boolean enable);
    private static native void nativeSetMockRecordConfig(MockRecordConfig config);
    private static native void nativeSetMockPlaybackComplete(int token, boolean isComplete);
    private static native void nativeSetMockScreenRecorder(IMockScreenRecorder screenRecorder);
}
