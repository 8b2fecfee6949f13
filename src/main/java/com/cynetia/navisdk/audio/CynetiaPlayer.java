/*
 * Adapts the native TTS engine's player callbacks to an optional PCM player and an optional
 * listener, and does not play audio files itself. A task runs as playPCMStart, then repeated
 * playPCMData chunks, then playPCMDataFinished; each step forwards to mPcmPlayer and
 * mTTSEventListener when they are set, and mCacheTask holds the task started last. playBackLog
 * records failing task ids in mErrorTaskIds so that the finish step reports no success for them.
 * Task endings go back to the engine through onMediaEvent, which also passes statuses 2, 3 and 4
 * on to the delegate as task ends.
 */
package com.cynetia.navisdk.audio;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.jni.tts.AudioPlayerTask;
import com.autonavi.jni.tts.JNIPlayer;
import com.cynetia.navisdk.slog.SALog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CynetiaPlayer extends JNIPlayer {

    private final CynetiaAudioDelegate mAudioDelegate;
    private final long mAddress;

    private static final String TAG = "CynetiaPlayer";

    private static final int AUDIO_INTERRUPT_BY_VOICE_MODE = 101;

    private int mFocusStyle = -1;

    public int step;

    private CynetiaPCMPlayer mPcmPlayer;
    private ICynetiaTTSListener mTTSEventListener;
    private AudioPlayerTask mCacheTask;

    /**
     * 合成失败的taskIds
     */
    private ArrayList<Long> mErrorTaskIds = new ArrayList<>();

    public void setTTSEventListener(ICynetiaTTSListener ttsEventListener) {
        this.mTTSEventListener = ttsEventListener;
    }

    private String getFocusTag() {
        return "1_" + hashCode();
    }

    /**
     * Returns the cached task only when its id matches; for example, with task 7 cached, 7 returns
     * it and 8 returns null, and with nothing cached every id returns null.
     */
    public AudioPlayerTask getTask(long taskId) {
        if (mCacheTask != null && mCacheTask.taskId != taskId) {
            return null;
        }
        return mCacheTask;
    }

    /**
     * mAddress is later passed to the superclass on every onMediaEvent and setTaskDuration call.
     */
    public CynetiaPlayer(@NonNull CynetiaAudioDelegate audioDelegate,
                           @NonNull Handler audioFocusHandler,
                           long address) {
        mAudioDelegate = audioDelegate;
        mAddress = address;
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void pause(long timeStamp) {

    }

    @Override
    public void resume(long timeStamp) {

    }

    @Override
    public void seekTo(int timeStamp) {

    }

    @Override
    public void releasePlayer() {

    }

    @Override
    public int preStartCheck(AudioPlayerTask task) {
        int ret = 1;
        // Returns 0 while the delegate reports that tasks are interrupted during a call, and 1
        // otherwise.
        if (mAudioDelegate.interruptTaskInCalling()) {
            ret = 0;
        }
        return ret;
    }

    /**
     * Clears the PCM player's cached data before the new task is recorded and the delegate is
     * notified; unlike playPCMStart, it tells neither the PCM player nor the listener that
     * synthesis started.
     */
    public void playAudioFileStart(AudioPlayerTask audioPlayerTask) {
        mAudioDelegate.refreshPlayTimestamp();
        if (mPcmPlayer != null) {
            mPcmPlayer.clearCacheData();
        }
        mCacheTask = audioPlayerTask;
        mAudioDelegate.onTaskStart(audioPlayerTask.taskId);
        mAudioDelegate.setLastTTSTimestamp(System.currentTimeMillis());
    }

    @Override
    public void stopAudioFilePlay(int taskId) {

    }

    @Override
    public void playBackLog(int type, @NonNull String path) {
        // Every log reaches the statistics first, and those are processed asynchronously; the
        // failure handling below does not wait for them.
        CynetiaTTSStatistics statistics = CynetiaTTSStatistics.getInstance();
        statistics.playBackLog(type, path);
        /**
         * 播报失败，回调错误
         */
        if (type == CynetiaTTSConstans.LOG_TYPE_FAIL) {
            try {
                // Here path carries JSON; if it is not valid JSON or lacks an int "taskIds", the
                // JSONException is swallowed, so no id is recorded and the listener is not called.
                int taskIds = new JSONObject(path).getInt("taskIds");
                mErrorTaskIds.add((long) taskIds);
                if (this.mTTSEventListener != null) {
                    this.mTTSEventListener.onSynthesizeFail(taskIds, type, path);
                }
            } catch (JSONException e) {
                // ignore
            }
        } else if (type == CynetiaTTSConstans.LOG_TYPE_NET_ERROR) {
            try {
                int taskIds = new JSONObject(path).getInt("taskIds");
                mErrorTaskIds.add((long) taskIds);
                if (this.mTTSEventListener != null) {
                    this.mTTSEventListener.onSynthesizeFail(taskIds, type, path);
                }
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    @Override
    public void playAudioFile(long timeStamp, short status, String path, int type, int groupId) {
        // Both branches end the task the same way, with status 3 and error -1, which onMediaEvent
        // turns into a task end for the delegate.
        if (TextUtils.isEmpty(path)) {
            onMediaEvent(timeStamp, 3, -1);
            return;
        }
        // 不支持音频文件播放，直接结束任务
        onMediaEvent(timeStamp, 3, -1);
    }

    @Override
    public void playPCMStart(AudioPlayerTask audioPlayerTask) {
        SALog.i(TAG, "playPCMStart", audioPlayerTask.toString());
        mAudioDelegate.refreshPlayTimestamp();
        // The task is cached before the delegate's onTaskStart receives its id, and the PCM player
        // hears of the start before the listener does.
        mCacheTask = audioPlayerTask;
        mAudioDelegate.onTaskStart(mCacheTask.taskId);
        mAudioDelegate.setLastTTSTimestamp(System.currentTimeMillis());
        if (mPcmPlayer != null) {
            mPcmPlayer.synthesizedStart(audioPlayerTask.taskId);
        }
        if (this.mTTSEventListener != null) {
            this.mTTSEventListener.onSynthesizeStart(audioPlayerTask.taskId, audioPlayerTask.data);
        }
    }

    @Override
    public void playPCMData(long taskId, byte[] data, int length) {
        SALog.d(TAG, "playPCMData", "taskID:" + taskId + "|length" + length);
        // Each chunk goes to the listener first, then is played and passed back out by the PCM
        // player.
        if (this.mTTSEventListener != null) {
            this.mTTSEventListener.onSynthesizeData(taskId, data, length);
        }
        if (mPcmPlayer != null) {
            mPcmPlayer.play(data);
            mPcmPlayer.callbackPcmData(data);
        }
    }

    @Override
    public void playPCMDataFinished(long taskId, int remainingTaskCount) {
        SALog.i(TAG, "playPCMDataFinished", "taskID:" + taskId + "|remainingTaskCount" + remainingTaskCount);
        // A success callback fires only for ids that playBackLog did not mark as failed; a failed
        // id gets no success callback here.
        if (!mErrorTaskIds.contains(taskId)) {
            if (this.mTTSEventListener != null) {
                this.mTTSEventListener.onSynthesizeSuccess(taskId);
            }
        } else {
            // Long.valueOf selects remove(Object); passing the raw long would not compile as an
            // index, and a narrowed int would remove by position.
            mErrorTaskIds.remove(Long.valueOf(taskId));
        }
        // With a PCM player, the end is reported through synthesizedEnd with status 2; without
        // one, the task ends at once with status 2 and error 1.
        if (mPcmPlayer != null) {
            mPcmPlayer.synthesizedEnd(taskId, 2, remainingTaskCount);
        } else {
            onMediaEvent(taskId, 2, 1);
        }
    }

    @Override
    public void taskEnd(int resultCode, long taskId, int remainingTaskCount) {
        // resultCode and remainingTaskCount are only logged; the only effect is aborting that task
        // in the PCM player.
        SALog.d(TAG, "taskEnd", "taskID:" + taskId + "|resultCode:" + resultCode + "|remainingTaskCount:" + remainingTaskCount);
        if (mPcmPlayer != null) {
            mPcmPlayer.abortPlay(taskId);
        }
    }

    @Override
    public void onMediaEvent(long taskId, int status, int error) {
        onMediaEvent(taskId, status, error, null);
    }

    @Override
    public void onMediaEvent(long taskId, int status, int error, String msg) {
        // The superclass receives every event with the native address first; only statuses 2, 3
        // and 4 also refresh the play timestamp and end the task in the delegate, while other
        // statuses are just logged.
        super.onMediaEvent(taskId, status, error, mAddress, msg);
        SALog.d(TAG, "onMediaEvent", "taskID:" + taskId + "|status:" + status + "|reason:" + error + "|performance:" + msg);
        if (status == 2 || status == 3 || status == 4) {
            mAudioDelegate.refreshPlayTimestamp();
            mAudioDelegate.onTaskEnd(taskId, status, error);
        }
    }


    @Override
    public void resetVoiceMode() {
        if (this.mPcmPlayer != null) {
            // Stops the PCM player with the fixed reason code 101.
            this.mPcmPlayer.stop(AUDIO_INTERRUPT_BY_VOICE_MODE);
        }
    }

    @Override
    public void setPCMSampleRate(int sampleRate) {
        // The listener learns the sample rate before the PCM player does.
        if (this.mTTSEventListener != null) {
            this.mTTSEventListener.setPCMSampleRate(sampleRate);
        }
        if (this.mPcmPlayer != null) {
            this.mPcmPlayer.setPCMSampleRate(sampleRate);
        }
        SALog.i(TAG, "setPCMSampleRate", "sampleRate:" + sampleRate);
    }

    @Override
    public void setFocusStyle(int style) {
        this.mFocusStyle = style;
    }

    @Override
    public void stopTTSPlay(int stopType) {
        if (mPcmPlayer != null) {
            mPcmPlayer.stop(stopType);
        }
    }

    public void setPlayTaskInfo(int ipId, int sourceType, String subVoiceName) {
        // subVoiceName only appears in the log and is not passed to the PCM player.
        if (mPcmPlayer != null) {
            mPcmPlayer.setPlayTaskInfo(ipId, sourceType);
        }
        SALog.i(TAG, "setPlayTaskInfo", "ipid:" + ipId + "|sourceType:" + sourceType + "|ext:" + subVoiceName);
    }

    public void setTaskDuration(long timeStamp, int type) {
        // Adds the native address that the superclass call needs.
        super.setTaskDuration(timeStamp, type, this.mAddress);
    }
}
