/*
 * Keeps a process-wide set of audio content listeners and passes each block of audio data, with
 * its length and attributes, to every registered listener on the caller's thread. Registration and
 * delivery are independent, and the copy-on-write set lets delivery iterate a snapshot while
 * listeners are added or removed concurrently.
 */
package com.amap.bundle.audio;

import com.autonavi.jni.audio.AudioAttr;

import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.AudioContentListener;

/**
 * 音频内容回调分发实现类
 */
public class AudioContentService {
    /**
     * A copy-on-write set, so adding an equal listener a second time keeps a single entry and
     * returns false.
     */
    private final CopyOnWriteArraySet<AudioContentListener> mAudioServiceContentListeners;

    /**
     * Volatile so that the double-checked lazy initialisation in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile AudioContentService instance;

    public AudioContentService() {
        mAudioServiceContentListeners = new CopyOnWriteArraySet<>();
    }

    public static AudioContentService getInstance() {
        if (instance == null) {
            synchronized (AudioContentService.class) {
                if (instance == null) {
                    instance = new AudioContentService();
                }
            }
        }
        return instance;
    }

    /**
     * 是否添加回调监听成功
     */
    public boolean addPCMContentListener(AudioContentListener listener) {
        if (listener != null) {
            return mAudioServiceContentListeners.add(listener);
        }
        return false;
    }

    /**
     * 回掉所有音频流数据
     */
    public boolean handleAudioContent(byte[] data, int len, AudioAttr audioAttr) {
        boolean result = false;
        // Returns true only when the set was non-empty at this check; a listener that throws stops
        // delivery to the listeners after it.
        if (!mAudioServiceContentListeners.isEmpty()) {
            for (AudioContentListener listener : mAudioServiceContentListeners) {
                listener.onContent(data, len, audioAttr);
            }
            result = true;
        }
        return result;
    }

    /**
     * 是否移除回调监听成功
     */
    public boolean removePCMContentListener(AudioContentListener listener) {
        if (listener != null) {
            return mAudioServiceContentListeners.remove(listener);
        }
        return false;
    }
}
