package com.autonavi.jni.eyrie.amap.tbt.mock;

/**
 * Playback observer; the error codes below are passed to onPlaybackError and must stay stable.
 */
public interface IMockPlaybackObserver {
    int ErrorCodeUnzipFail = 1;
    int ErrorCodeNotFoundLog = 2;
    int ErrorCodeNotFoundIndex = 3;
    int ErrorCodeNotFoundPos = 4;
    int ErrorCodeLogOpenFail = 5;
    int ErrorCodeIndexOpenFail = 6;

    /**
     * 开始回放
     * */
    void onBeginPlaybacking();

    /**
     * 回放中
     * @param playbackContent  当前回放的内容信息
     * @return 本次事件 bus 是否需要处理:
     *          true: bus 不处理，需要本观察者处理并且触发下一次事件；
     *          false: bus 处理，本观察者不处理。
     * */
    boolean onPlaybacking(MockPlaybackContent playbackContent);

    /**
     * 回放结束
     * */
    void onEndPlaybacked(MockPlaybackResult playbackResult);

    /**
     * 回放出错
     * */
    void onPlaybackError(int errorCode);
}
