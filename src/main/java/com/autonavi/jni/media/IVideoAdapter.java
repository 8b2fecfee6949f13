/*
 * Playback operations for a video source, from opening through start, seek and stop to close, plus
 * a per-frame texture update that returns a boolean result.
 */
package com.autonavi.jni.media;

public interface IVideoAdapter {

    void setTextureId(int textureId);

    void setAudioMixStrategy(int strategy);

    void setReceiver(VideoReceiver receiver);

    void setDataSource(String source);

    void seekTo(int time, boolean accurate);

    int getCurrentTime();

    void setRate(float rate);

    void setLooping(boolean looping);

    void open(int streamType);

    void start();

    void pause();

    void resume();

    void stop();

    void close();

    boolean updateTexImage();
}
