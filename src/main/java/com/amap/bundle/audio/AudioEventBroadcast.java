/*
 * Receives native audio player events and records a summary of the task with the crash-dump
 * service. It then forwards the event to listeners held by weak references, and finally to the
 * hook utility. Garbage-collected listeners are skipped during dispatch and pruned whenever any
 * listener is unregistered, so registering does not keep a listener alive.
 */
package com.amap.bundle.audio;

import com.amap.AppInterfaces;
import com.autonavi.jni.tts.AudioPlayerTask;
import com.autonavi.jni.tts.IAudioEventBroadcast;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.KeyValueCallback;

public class AudioEventBroadcast implements IAudioEventBroadcast {
    /**
     * Holds weak references, so a listener must be strongly held elsewhere or it may disappear;
     * duplicates are not filtered, so a listener added twice receives each event twice.
     */
    private CopyOnWriteArrayList<WeakReference<IAudioEventBroadcast>> mAudioEventWeakRefListeners;
    private AudioHookUtil mAudioHookUtil;

    public AudioEventBroadcast() {
        mAudioEventWeakRefListeners = new CopyOnWriteArrayList<>();
        mAudioHookUtil = new AudioHookUtil();
    }

    /**
     * 添加弱引用的listener监听
     *
     * @param listener 待添加监听者
     */
    public void addWeakRefListener(IAudioEventBroadcast listener) {
        WeakReference<IAudioEventBroadcast> wr = new WeakReference<>(listener);
        mAudioEventWeakRefListeners.add(wr);
    }

    @Override
    public void onEvent(int eventType, int code, AudioPlayerTask task, int extra) {
        StringBuilder info = new StringBuilder();
        // With no task the summary stays empty, and that empty string is still reported under
        // audio_info.
        if (task != null) {
            info.append("task_id:");
            info.append(task.taskId);
            info.append(",task_type:");
            info.append(task.taskType);
            info.append(",owner:");
            info.append(task.owner);
            info.append(",data:");
            info.append(task.data);
            info.append(",timestamp:");
            info.append(System.currentTimeMillis());
        }
        KeyValueCallback crashService = AppInterfaces.getDumpCrashService();
        if (crashService != null) {
            crashService.onKeyValue("audio_info", info.toString());
        }
        for (WeakReference<IAudioEventBroadcast> wr : mAudioEventWeakRefListeners) {
            IAudioEventBroadcast listener = wr.get();
            if (listener != null) {
                listener.onEvent(eventType, code, task, extra);
            }
        }
        // Runs after all listeners and passes the task's data string, or null when there is no
        // task.
        mAudioHookUtil.onEvent(eventType, task != null ? task.data : null);
    }

    /**
     * 移除监听者
     *
     * @param listener 待移除监听者
     */
    public void unregisterListener(IAudioEventBroadcast listener) {
        Iterator<WeakReference<IAudioEventBroadcast>> it = mAudioEventWeakRefListeners.iterator();
        IAudioEventBroadcast tmpListener;
        while (it.hasNext()) {
            WeakReference<IAudioEventBroadcast> wr = it.next();
            tmpListener = wr.get();
            // Also drops cleared references and removes every entry for this listener; removing
            // inside the loop is allowed because the copy-on-write iterator walks a snapshot.
            if (tmpListener == null || tmpListener == listener) {
                mAudioEventWeakRefListeners.remove(wr);
            }
        }
    }
}
