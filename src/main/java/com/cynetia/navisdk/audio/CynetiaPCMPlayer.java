/*
 * Streams 16-bit mono PCM from a speech synthesizer into an Android AudioTrack and reports to a
 * CynetiaPlayer callback when each task completes (2), fails (3) or is stopped (4). A task runs
 * synthesizedStart, which prepares the track and writes leading silence, then one play call per
 * chunk, then synthesizedEnd, which pads with silence, sets a marker on the last frame and posts a
 * fallback timer. stop, abortPlay and release can end a task early. The current task id is the
 * shared end token: setEnd clears it exactly once, so whichever path gets there first (marker,
 * timer, stop or failure) reports, and the others do nothing. Track writes are serialized through
 * mPCMLock, and the marker and timer callbacks run on the supplied audio thread handler.
 */
package com.cynetia.navisdk.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amap.bundle.audio.AudioContentService;
import com.amap.bundle.audio.AudioLogUtil;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.jni.audio.AudioAttr;
import com.autonavi.jni.tts.AudioPlayerTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioRouteHelper;

/**
 * Listens for playback position updates so that the track's notification marker can signal the
 * natural end of a task.
 */
public class CynetiaPCMPlayer implements AudioTrack.OnPlaybackPositionUpdateListener {


    /**
     * Compared against mAmapAudioMode in resetPlayer. Any value other than normal, including the
     * initial -1, forces the track to be rebuilt there.
     */
    public static final int AUDIO_MODE_NORMAL = 0;

    public static final int AUDIO_MODE_SPEAKER = 1;

    public static final int AUDIO_MODE_PHONE_CHANNEL = 2;

    /**
     * Milliseconds of silence written before speech. At 16000 Hz the default gives
     * 16000*160*2/1000 = 5120 bytes and the Bluetooth value gives 6400 bytes.
     */
    private static final int EMPTYTIME_DEFAULT_BEFORE_TTS = 160;
    private static final int EMPTYTIME_BLUETOOTH_BEFORE_TTS = 200;

    /**
     * The track buffer is the larger of this and the platform minimum. synthesizedEnd pads short
     * utterances with silence up to that size.
     */
    private static final int BUFFERSIZEINBYTES = 20480;
    private static final int CACHE_BUFFERSIZEINBYTES = 10240;
    private final CynetiaPlayer mCallback;

    private final Handler mAudioThreadHandler;

    /**
     * Silence source for both the leading and the trailing padding. 2048 bytes is 1024 frames,
     * which is 64 ms at 16000 Hz.
     */
    private final byte[] mBlankData;

    /**
     * Held around every track write and around the pause and flush in synthesizedEnd, so those
     * calls never interleave.
     */
    private final byte[] mPCMLock = new byte[0];
    /**
     * Byte position of the play head, stored as frames shifted left by one. When the position is
     * unknown, -1 frames becomes -2.
     */
    private int mPlaybackLocation;
    /**
     * Bytes written for the current task, including the leading silence and the counted trailing
     * silence. Halved into frames to place the end marker.
     */
    private int mDataLength;
    private AudioTrack mAudio;
    private final static int TIMEOUT_BUFFER = 500;
    /**
     * When set, the next resetPlayer releases and rebuilds the track. resetPlayer clears it
     * afterwards.
     */
    private boolean mResetFlag;
    private int mSampleRateInHZ;    
    /**
     * Rate requested by setPCMSampleRate. resetPlayer applies it only when it is positive and
     * differs from the current rate, then sets it to 0. It starts equal to the 16000 Hz current
     * rate, so it causes no rebuild at first.
     */
    private int mTargetSampleRateInHZ = 16000;   
    /**
     * Platform minimum buffer size for the current rate. It is recomputed whenever the rate
     * changes.
     */
    private int SYSTEM_BUFFER_SIZE;
    private int mPrefixBluetoothEmptyData;
    private int mPrefixDefaultEmptyData; 
    /**
     * Leading silence actually written for this task. It is subtracted in getDataLength and
     * getPlayLocation so callers see speech-only positions.
     */
    private int mPrefixEmptyDataLength; 
    /**
     * True only between synthesizedStart and the end of synthesis, a stop or an abort. play
     * re-reads it after every write so it can quit as soon as another thread clears it.
     */
    private volatile boolean mSynthesizedStart;

    private TimerCallback mTimerCallback;

    /**
     * 0 means no active task. Any nonzero value is the id that setEnd can still claim.
     */
    private long mTaskID;
    /**
     * These hold -1 until the first resetPlayer. They then record the mode and the Bluetooth state
     * (1 or 0) seen at the last reset, so that a route change can be detected at the next one.
     */
    private int mAmapAudioMode = -1; 
    private int mPhoneInCall = -1;
    private int mPhoneBluetooth = -1;
    /**
     * Set when the fallback timer had to end a task. It lengthens later timer delays and is
     * cleared when Bluetooth disconnects.
     */
    private boolean mTimeout = false;

    private PlayerPerformance mPlayerPerformance;
    private volatile boolean isFirstFrame;


    /**
     * Passed into the AudioAttr built in callbackPcmData. setPlayTaskInfo replaces them.
     */
    private int mipID = 9;
    private int mSourceType = 0;

    /**
     * 初始化
     */
    public CynetiaPCMPlayer(@NonNull CynetiaPlayer scheduler,
                                  @NonNull Handler audioThreadHandler) {

        mCallback = scheduler;
        mAudioThreadHandler = audioThreadHandler;
        mResetFlag = false;
        mSampleRateInHZ = 16000;
        // The buffer size is the platform minimum for mono 16-bit at 16000 Hz, raised to at least
        // 20480 bytes through the Math.max call below.
        SYSTEM_BUFFER_SIZE = AudioTrack.getMinBufferSize(mSampleRateInHZ,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // Bytes = rate × ms × 2 bytes per sample / 1000, so 16000×200×2/1000 = 6400 bytes of
        // Bluetooth lead-in.
        mPrefixBluetoothEmptyData = mSampleRateInHZ * EMPTYTIME_BLUETOOTH_BEFORE_TTS
                * 2 / 1000;  //填充空数据
        mPrefixDefaultEmptyData = mSampleRateInHZ * EMPTYTIME_DEFAULT_BEFORE_TTS
                * 2 / 1000;
        
        mBlankData = new byte[2048];
        bufferSize = Math.max(BUFFERSIZEINBYTES, SYSTEM_BUFFER_SIZE);
    }

    /**
     * Timing for a single task, measured from when the record is created in synthesizedStart. -1
     * marks a value never measured. onMediaEvent turns the record into JSON.
     */
    public static class PlayerPerformance {

        public long startTimestamp = SystemClock.elapsedRealtime();
        public int time_hardware = -1; // 播放时间到播放出声音
        public int time_beforeFrame = -1; // 头部填充空包持续时间
        public int time_afterFrame = -1; // 尾部填充空包持续时间
        public int time_cacheFrame = -1; // 数据超过系统缓冲区大小时距开始的时间
    }
    private int bufferSize;


    /**
     * Builds a streaming mono 16-bit track at the current rate and buffer size, retrying once if
     * it fails to initialize. deep counts attempts: the second failure is logged, and a call with
     * deep 2 returns at once. If both attempts fail, mAudio stays null, and resetPlayer then
     * returns false.
     */
    private void init(int deep, int streamType) {
        if (deep >= 2) {
            return;
        }

        mAudio = new AudioTrack(streamType, mSampleRateInHZ,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                AudioTrack.MODE_STREAM);

        if (mAudio.getState() != AudioTrack.STATE_INITIALIZED) {
            if (deep >= 1) {
                // error
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("type", "E001");
                hashMap.put("samplerate", String.valueOf(mSampleRateInHZ));
                hashMap.put("buffersize", String.valueOf(bufferSize));
                hashMap.put("deep", String.valueOf(deep));
                hashMap.put("taskId", String.valueOf(mTaskID));
                hashMap.put("streamType", String.valueOf(streamType));
                AudioLogUtil.utLog("amap.P00067.0.B036", hashMap);
            }
            mAudio.release();
            mAudio = null;
            init(deep + 1, streamType);
            return;
        }

        // Binding the listener to the audio thread handler makes onMarkerReached run on the same
        // thread as the timer.
        mAudio.setPlaybackPositionUpdateListener(this, mAudioThreadHandler);

    }

    /**
     * @param t
     * @return true表示调用了cancel并且播放了，false表示本来就是stop的
     */
    private boolean innerStop(AudioTrack t) {
        if (t != null && t.getState() == AudioTrack.STATE_INITIALIZED // 之前的初始化没有失败
                && t.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            // Pausing before flushing matters because flush only discards queued data on a paused
            // or stopped track.
            t.pause(); // Stop playing the current data
            t.flush(); // Flush the audio
            return true;
        }
        return false;
    }

    // eventType: 2 完成, 3 失败, 4 停止
    private void onMediaEvent(long taskID, int eventType, int error) {

        // For end events, takes the task's performance record once and clears the field. A second
        // end event for the same task therefore sends a null performance string.
        String performance = null;
        if (eventType == 2 || eventType == 3
                || eventType == 4) {
            PlayerPerformance p = mPlayerPerformance;
            if (p != null) {
                mPlayerPerformance = null;
                JSONObject json = new JSONObject();
                try {
                    json.put("time_beforeFrame", p.time_beforeFrame);
                    json.put("time_afterFrame", p.time_afterFrame);
                    json.put("time_cacheFrame", p.time_cacheFrame);
                    json.put("time_hardware", p.time_hardware);
                } catch (JSONException e) {
                }

                performance = json.toString();
            }
        }

        mCallback.onMediaEvent(taskID, eventType, error, performance);
    }

    private boolean resetPlayer() {
        // Prepares the track for a new task and starts it, returning true only if a track is now
        // playing. In normal mode, a reset is forced when Bluetooth connected or disconnected
        // since the last reset, or when a call was flagged. For example, if the last reset saw
        // Bluetooth (1) and it is now gone, the track is rebuilt.
        boolean flag = false; 
        boolean isBluetooth = AudioRouteHelper.getInstance(AMapAppGlobal.getApplication())
                .isBluetoothConnected(); 

        if (mAmapAudioMode == AUDIO_MODE_NORMAL) {
            if (mPhoneBluetooth == 1 && !isBluetooth
                    || mPhoneBluetooth == 0 && isBluetooth
                    || mPhoneInCall == 1) {
                mResetFlag = true;
            }
        } else {
            mResetFlag = true;
        }


        // Losing Bluetooth drops the extra timeout margin earned by an earlier timer-ended task.
        if (mPhoneBluetooth == 1 && !isBluetooth) {
            mTimeout = false;
        }


        // Records the current route for the next comparison. The mode was just set to normal, so
        // the stream type chosen below resolves to music.
        mPhoneInCall = 0;
        mPhoneBluetooth = isBluetooth ? 1 : 0;
        mAmapAudioMode = AUDIO_MODE_NORMAL;
        // A pending rate change takes priority. It recomputes the padding sizes and the buffer
        // size, then drops the old track, whose buffer was sized for the old rate. For example,
        // 22050 Hz gives 8820 Bluetooth and 7056 default lead-in bytes.
        if (mTargetSampleRateInHZ > 0
                && mTargetSampleRateInHZ != mSampleRateInHZ) {
            mSampleRateInHZ = mTargetSampleRateInHZ;
            mTargetSampleRateInHZ = 0;
            mPrefixBluetoothEmptyData = mSampleRateInHZ * 200 * 2 / 1000;
            mPrefixDefaultEmptyData = mSampleRateInHZ * 160 * 2 / 1000;
            SYSTEM_BUFFER_SIZE = AudioTrack.getMinBufferSize(mSampleRateInHZ,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

            bufferSize = Math.max(BUFFERSIZEINBYTES, SYSTEM_BUFFER_SIZE);

            if (mAudio != null) {
                release(false);
                mAudio = null;
            }
        } else if (mAudio != null && mAudio.getState() != AudioTrack.STATE_INITIALIZED) {
            release(false);
            mAudio = null;

        } else if (mAudio != null && mResetFlag) {
            release(false);
            mAudio = null;
        }
        mResetFlag = false;

        if (mAudio == null) {
            int streamType = (mAmapAudioMode == AUDIO_MODE_PHONE_CHANNEL
                    || mAmapAudioMode == AUDIO_MODE_SPEAKER) && isBluetooth ?
                    AudioManager.STREAM_VOICE_CALL :
                    AudioManager.STREAM_MUSIC;
            init(0, streamType);
        } else {
            // A reused track is stopped and its marker reset to 0 before play restarts it for the
            // new task.
            mAudio.stop();
            mAudio.setNotificationMarkerPosition(0);
        }

        if (mAudio != null) {
            mAudio.play();
            flag = true;
        }
 
        return flag;
    }


    /**
     * Claims the end of a task. It returns true only to the first caller whose id matches the
     * nonzero current id, and then sets that id to 0. The re-check under the lock ensures that if
     * the timer and the marker both pass id 7, exactly one of them gets true and reports.
     */
    private boolean setEnd(long taskId) {
        if (mTaskID == 0 || mTaskID != taskId) {
            return false;
        }

        synchronized (this) {
            if (mTaskID == 0 || mTaskID != taskId) {
                return false;
            }

            mTaskID = 0;

            AudioLogUtil.alclog("PCMPlayer. setEnd");
        }
        return true;
    }

    /**
     * 中断播放
     */
    public boolean abortPlay(long taskId) {

        // Ends the task and flushes queued audio without sending any event to the callback, unlike
        // stop.
        if (setEnd(taskId)) {
            mSynthesizedStart = false;
            innerStop(mAudio);
            return true;
        }

        return false;

    }

    /**
     * Hands a chunk to the audio content service, tagged with the source type, the id, the task id
     * cast to int and the current rate. It does not write to the track. When no task is active or
     * no track exists, the chunk is dropped and a log line is written.
     */
    public void callbackPcmData(byte[] data) {
        if(!mSynthesizedStart || mAudio == null){
            AudioLogUtil.alclog("PCMPlayer.play;taskID=" + mTaskID + ",data.length=" + data.length + ",mSynthesizedStart=" + mSynthesizedStart + "," + (mAudio == null));
            return;
        }
        AudioAttr audioAttr = new AudioAttr(mSourceType, mipID, (int) mTaskID, mSampleRateInHZ, "");
        AudioContentService.getInstance().handleAudioContent(data, data.length, audioAttr);
    }

    public void clearCacheData() {
        mDataLength = 0;
        mPlaybackLocation = 0;
        mPrefixEmptyDataLength = 0;
    }

    /**
     * Includes the trailing silence counted in synthesizedEnd but not the leading silence.
     */
    public int getDataLength() {
        return mDataLength - mPrefixEmptyDataLength;
    }

    public int getPlayLocation() {
        return mPlaybackLocation - mPrefixEmptyDataLength;
    }

    @Override
    public void onMarkerReached(AudioTrack track) {
        // The marker counts only after synthesis has ended and only if this path wins setEnd. It
        // then cancels the fallback timer and reports completion. A marker that arrives during
        // synthesis, or after another path has ended the task, is only logged.
        long taskID = mTaskID;
        if (!mSynthesizedStart && setEnd(taskID)) {
            mAudioThreadHandler.removeCallbacks(mTimerCallback);
            onMediaEvent(taskID, 2, 1);
        } else {
            AudioLogUtil.alclogError("PCMPlayer.onMarkerReached;taskid=" + mTaskID + ",mSynthesizedStart =" + mSynthesizedStart);
        }

    }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
    }


    /**
     * 播放pcm数据
     */
    public void play(byte[] data) {
        // Writes one chunk in blocking mode, looping because a single write can accept fewer bytes
        // than offered.
        if (!mSynthesizedStart || mAudio == null) {
            AudioLogUtil.alclog("PCMPlayer.play;taskID=" + mTaskID + ",data.length=" + data.length + ",mSynthesizedStart=" + mSynthesizedStart + "," + (mAudio == null));
            return;
        }

        if (isFirstFrame) {
            isFirstFrame = false;
            synthesizedStartVUI(mTaskID, mSampleRateInHZ);
        }
        playVUI(data, mDataLength);

        PlayerPerformance performance = this.mPlayerPerformance;
        // Records once the time at which the total, including this chunk, first exceeds the
        // platform buffer. For example, with a 3000-byte minimum, the chunk that takes the total
        // from 2500 to 3500 sets it.
        if (performance != null && performance.time_cacheFrame == -1
                && (mDataLength + data.length) > SYSTEM_BUFFER_SIZE) {
            performance.time_cacheFrame = (int) (SystemClock.elapsedRealtime()
                    - performance.startTimestamp);
        }

        AudioTrack t = this.mAudio;
        int atOffset = 0;

        try {
            while (true) {
                int written;
                synchronized (mPCMLock) {
                    written = t.write(data, atOffset, data.length - atOffset);
                }
                // After a stop or abort from another thread, the remaining bytes of the chunk are
                // dropped.
                if (!mSynthesizedStart) { 
                    return;
                }
                // A negative result is an error code. A dead track is released without ending the
                // task, and because mAudio is left null, later chunks are dropped.
                if (written < 0) {
                    if (written == AudioTrack.ERROR_DEAD_OBJECT) {
                        release(false);
                        mAudio = null;
                    }
                    return;
                }
                mDataLength += written;
                atOffset += written;
                if (data.length <= atOffset) {
                    break;
                }
            }
        } catch (Throwable e) {
            // Any exception thrown while writing is logged together with the task id, the byte
            // count and the stack trace.
            Log.getStackTraceString(e);
            // error
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("type", "E024");
            hashMap.put("taskID", String.valueOf(mTaskID));
            hashMap.put("mDataLength", String.valueOf(mDataLength));
            hashMap.put("exception", Log.getStackTraceString(e));
            AudioLogUtil.utLog("amap.P00067.0.B036", hashMap);
        }
    }

    public void release() {
        // Unlike internal callers, the public release also ends the current task and reports a
        // stop event.
        release(true);
    }

    private void release(boolean setEnd) {
        // 先停, 再放， 后取消
        AudioTrack t = mAudio;
        if (t != null) {
            innerStop(t);
            t.release();
            mAudio = null;
        }

        // When setEnd is false, the track is replaced without finishing the task or notifying the
        // callback.
        long taskID = mTaskID;
        if (setEnd && setEnd(taskID)) {
            mSynthesizedStart = false;

            AudioLogUtil.alclog("PCMPlayer.playEnd;release cancel taskID=" + taskID);

            mAudioThreadHandler.removeCallbacks(mTimerCallback);
            onMediaEvent(taskID, 4, 0);
        }
    }

    /**
     * 下次任务开始时是否需要reset
     */
    public void setFlagResetWhenNextTask() {
        mResetFlag = true;
    }

    public void setPCMSampleRate(int sampleRate) {
        // A rate change rebuilds and restarts the track immediately. If no track can be created,
        // the current task fails with event 3.
        if (sampleRate == mSampleRateInHZ) {
            return;
        }

        mTargetSampleRateInHZ = sampleRate;

        if(!resetPlayer()) {
            long taskID = mTaskID;
            if(setEnd(taskID)) {
                onMediaEvent(taskID, 3, -1);
            }
        }
    }

    public void setPlayTaskInfo(int mipID, int sourcetype){
        this.mipID = mipID;
        this.mSourceType = sourcetype;
    }

    /**
     * 停止播放
     */
    public void stop(int statusCode) {
        // Cleared first so that a play loop on another thread exits after its current write.
        mSynthesizedStart = false;

        AudioTrack t = this.mAudio;
        // When the track is missing, uninitialized or stopped, the position is -1 frames, which
        // stores -2 bytes.
        int loc = t == null || t.getState() == AudioTrack.STATE_UNINITIALIZED
                || t.getPlayState() == AudioTrack.PLAYSTATE_STOPPED ?
                -1 : t.getPlaybackHeadPosition();
        mPlaybackLocation = loc << 1;// short 2个字节

        innerStop(t);

        long taskID = mTaskID;
        // Only the caller that claims the task reports the stop with the given status code and
        // cancels the pending timer.
        if (setEnd(taskID)) {
            AudioLogUtil.alclog("PCMPlayer.playEnd;stop cancel taskID=" + taskID);

            mAudioThreadHandler.removeCallbacks(mTimerCallback);
            onMediaEvent(taskID, 4, statusCode);

            // Step values are written to the callback before and after the stop hook.
            mCallback.step = 225;

            stopVUI();

            mCallback.step = 226;

        }
    }

    /**
     * 合成结束
     */
    public void synthesizedEnd(long taskId, int errorCode, int statusCode) {
        // Finishes a task after all data has been written. Completion is then reported by
        // whichever comes first: an immediate check, the marker, or the timer.
        mCallback.step = 215;

        synthesizedEndVUI(taskId, errorCode, statusCode);

        mCallback.step = 216;

        if (!mSynthesizedStart || mAudio == null) {
            return;
        }

        // Any error code other than 2 discards queued audio and fails the task. Code 2 continues
        // to the normal finish.
        if (errorCode != 2) { 
            mSynthesizedStart = false;
            synchronized (mPCMLock) {
                mAudio.pause();
                mAudio.flush();
            }
            if (setEnd(taskId)) {
                AudioLogUtil.alclog("PCMPlayer.playEnd; fail taskID=" + taskId);
                onMediaEvent(taskId, 3, -1);
            }
            return;
        }

        int blankData = 0;
        // For example, 6400 lead-in bytes plus 8000 speech bytes gives 14400. With a 20480-byte
        // buffer, 6080 bytes are needed, which is three 2048-byte blocks (6144 bytes). Writes
        // block before Android M and are non-blocking from M on.
        if (mDataLength > mPrefixEmptyDataLength && mDataLength < bufferSize) { // 填充空白数据，防止数据丢失或不完整
            while (mDataLength + blankData < bufferSize) {
                int add = 0;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    AudioLogUtil.alclog(
                            "PCMPlayer.synthesizedEnd; write blank data block; mDataLength=" + mDataLength);
                    synchronized (mPCMLock) {
                        add = mAudio.write(mBlankData, 0, mBlankData.length);
                    }
                } else {
                    AudioLogUtil.alclog(
                            "PCMPlayer.synthesizedEnd; write blank data unblock; mDataLength=" + mDataLength);
                    synchronized (mPCMLock) {
                        add = mAudio.write(mBlankData, 0, mBlankData.length,
                                AudioTrack.WRITE_NON_BLOCKING);
                    }
                }
                // A result of 0 means the buffer is full in non-blocking mode. Both 0 and an error
                // end the padding.
                if (add <= 0) {
                    if (add == AudioTrack.ERROR_DEAD_OBJECT) {
                        release(false);
                        mAudio = null;
                    }
                    break;
                }
                blankData += add;
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Otherwise, on M and later, up to one platform buffer of silence is added, stopping
            // early once the track is full.
            AudioLogUtil.alclog("PCMPlayer.synthesizedEnd; bluetooth write blank data unblock; start");
            while (blankData < SYSTEM_BUFFER_SIZE) {
                int add = 0;
                synchronized (mPCMLock) {
                    add = mAudio.write(mBlankData, 0, mBlankData.length,
                            AudioTrack.WRITE_NON_BLOCKING);
                }

                if (add <= 0) {
                    if (add == AudioTrack.ERROR_DEAD_OBJECT) {
                        release(false);
                        mAudio = null;
                    }
                    break;
                }
                blankData += add;
            }
            AudioLogUtil.alclog("PCMPlayer.synthesizedEnd;bluetooth write blank data unblock; blankData=" + blankData);
        }

        // At most one platform buffer of padding is counted toward the end position.
        mDataLength += Math.min(SYSTEM_BUFFER_SIZE, blankData);
        PlayerPerformance p = this.mPlayerPerformance;
        if (p != null) {
            // Padding in ms is bytes × 1000 / (rate × 2). For example, 6144 bytes at 16000 Hz is
            // 192 ms.
            p.time_afterFrame = blankData * 1000 / (mSampleRateInHZ * 2);
        }

        mSynthesizedStart = false;

        // The track died while padding, so the task fails instead of waiting.
        if (mAudio == null) {
            if (setEnd(taskId)) {
                onMediaEvent(taskId, 3, -1);
            }
            return;
        }

        // Frames are bytes / 2, so 20480 bytes is 10240 frames. A play head that has already
        // reached that point completes the task at once.
        int allFrames = getFramesByDataLength(mDataLength);
        int currFrame = this.mAudio.getPlaybackHeadPosition();

        if (currFrame >= allFrames) {
            AudioLogUtil.alclog("PCMPlayer.playEnd; success taskID=" + taskId);
            if (setEnd(taskId)) {
                onMediaEvent(taskId, 2, 1);
            }
            return;
        }           

        int allData = allFrames - currFrame;
        // getPlaybackHeadPosition 为 0 时，剩余帧数不超过 bufferSize 对应的帧数
        if (currFrame == 0) {

            // A play head still at 0 forces a rebuild at the next task and caps the wait at one
            // buffer of frames, 10240 for a 20480-byte buffer.
            mResetFlag = true;
            allData = Math.min(getFramesByDataLength(bufferSize), allData);
            if (this.mDataLength > 30000) {
                AudioLogUtil.alclogError("PCMPlayer.synthesizedEnd; getPlaybackHeadPosition zero,"
                        + "taskId=" + taskId + "，dataLength:" + mDataLength);
            }
        }

        // Placing the marker on the last frame makes onMarkerReached fire on the audio thread once
        // it is played.
        mAudio.setNotificationMarkerPosition(allFrames - 1);


        if (mTimerCallback == null) {
            mTimerCallback = new TimerCallback();
        }
        // Wait in ms is frames divided by frames per ms. For example, 8000 frames at 16000 Hz is
        // 8000 / 16 = 500 ms.
        int mDelay = allData / (mSampleRateInHZ / 1000);

        AudioPlayerTask currentimeoutTask = this.mCallback.getTask(taskId);
        mTimerCallback.setLogParam(currentimeoutTask, currFrame, allData, mDelay);


        mTimerCallback.setTaskID(taskId);
        // The margin is 500 ms, or 750 ms below Android N. An earlier timeout adds 500 ms, and
        // Bluetooth adds another 500. For example, on N with both, the margin is 1500, so a 500 ms
        // wait is posted at 2000 ms.
        int delay = TIMEOUT_BUFFER;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            delay = (int) (delay * 1.5f);
        }
        if (mTimeout) {
            delay += TIMEOUT_BUFFER;
          
            if (mPhoneBluetooth == 1) {
                delay += TIMEOUT_BUFFER;
            }
        }
        mAudioThreadHandler.postDelayed(mTimerCallback, mDelay + delay);
    }

    private void synthesizedStartVUI(long taskId, int sampleRate) {
    }

    private void playVUI(byte[] data, long mDataLength) {
    }

    private void stopVUI() {
    }

    private void synthesizedEndVUI(long taskId, int errorCode, int statusCode) {
    }

    /**
     * 合成开始
     */
    public void synthesizedStart(long taskId) {
        // Begins a task. It resets the counters and the performance record, cancels any timer
        // still pending from the previous task, prepares the track, then writes the leading
        // silence.
        mPrefixEmptyDataLength = 0;

        PlayerPerformance p = new PlayerPerformance();
        mPlayerPerformance = p;
        p.time_beforeFrame = 0;

        mTaskID = taskId;
        mDataLength = 0;
        mPlaybackLocation = 0;//current index of buffer
        mSynthesizedStart = true; 
        isFirstFrame = true;

        if (mTimerCallback != null) {
            mAudioThreadHandler.removeCallbacks(mTimerCallback);
        }

        if(!resetPlayer()) {
            if(setEnd(taskId)) {
                onMediaEvent(taskId, 3, -1);
            }
            return;
        }

        // The lead-in length follows the current Bluetooth state and is written in blocks of at
        // most 2048 bytes. For example, 6400 bytes takes three full blocks plus 256 bytes.
        boolean hasBluetooth = AudioRouteHelper.getInstance(AMapAppGlobal.getApplication())
                .isBluetoothConnected();
        int defaultEmptyData = hasBluetooth ? mPrefixBluetoothEmptyData : mPrefixDefaultEmptyData;
        int blankData = defaultEmptyData;
        while (blankData > 0) {
            int writeLength = Math.min(mBlankData.length, blankData);
            int add = 0;

            synchronized (mPCMLock) {
                add = mAudio.write(mBlankData, 0, writeLength);
            }
 
            // A short write or an error stops the lead-in, and only the bytes actually written are
            // counted.
            if (add < writeLength) {
                if (add == AudioTrack.ERROR_DEAD_OBJECT) {
                    release(false);
                    mAudio = null;
                }
                break;
            }
            blankData -= add;
        }

        mPrefixEmptyDataLength = (defaultEmptyData - blankData);
        // For example, a full 5120-byte lead-in gives 5120 × 1000 / 32000 = 160 ms.
        p.time_beforeFrame += (mPrefixEmptyDataLength * 1000 / (mSampleRateInHZ * 2));
        mDataLength += mPrefixEmptyDataLength;
    }

    private int getFramesByDataLength(int dataLength) {
        // 单声道16位，每帧2字节
        return dataLength >> 1;
    }

    /**
     * Fallback end check that synthesizedEnd posts on the audio thread in case the marker does not
     * fire. setLogParam must be called before each post, because it sets the start frame and the
     * expected frame count and resets the recheck count.
     */
    public class TimerCallback implements Runnable {

        private int mStartFrameIndex; 
        private int mLastFrames; 
        private int mLastTime; 
        private long mTaskID;
        private String mLogText; 
        private int count = 0;          

        private TimerCallback() {
        }

        @Override
        public void run() {
            // Stays at -1 when the track is unavailable or reading the position throws.
            int playbackHeadPosition = -1;
            AudioTrack t = mAudio;
            try { 

                if (t != null && t.getState() != AudioTrack.STATE_UNINITIALIZED
                        && t.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                    playbackHeadPosition = t.getPlaybackHeadPosition();
                }
            } catch (Exception e) {
            }
            mPlaybackLocation = playbackHeadPosition << 1;
 
            // If the head has moved past the start but still lags by more than one frame, it
            // rechecks up to twice. For example, with start 0, 8000 expected and the head at 6400,
            // the diff is 1600, so it waits 1.1 × 1600 / 16 = 110 ms, plus 100.
            int diff = mStartFrameIndex + mLastFrames - playbackHeadPosition; 
            if (playbackHeadPosition > 0 && count < 2 && diff > 1
                    && mStartFrameIndex < playbackHeadPosition) {
                count++;
                int mDelay = (int) (1.1f * diff / (mSampleRateInHZ / 1000));
                mAudioThreadHandler.postDelayed(this, mDelay + 100);
                return;
            }
             
             
            long taskID = mTaskID;
            long current = CynetiaPCMPlayer.this.mTaskID;
            // Ends the task as completed only if no other path has claimed it, and sets mTimeout
            // so that later timers wait longer.
            if (setEnd(taskID)) {
                mTimeout = true;

                onMediaEvent(taskID, 2, 1);
                AudioLogUtil.alclog("PCMPlayer.playEnd;timeout and setend taskid=" + taskID);
                
                // Logs only when the head never reached the expected end frame.
                if (playbackHeadPosition < mStartFrameIndex + mLastFrames) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("type", "E002");
                    hashMap.put("taskids", taskID + "/" + current);
                    if (!TextUtils.isEmpty(mLogText)) {
                        hashMap.put("text", mLogText);
                    }
                    hashMap.put("current_frame_index", String.valueOf(playbackHeadPosition));
                    hashMap.put("start_frame_index", String.valueOf(mStartFrameIndex));
                    hashMap.put("last_frames", String.valueOf(mLastFrames));
                    hashMap.put("last_time", String.valueOf(mLastTime));
                    hashMap.put("count", String.valueOf(count));
                    AudioLogUtil.utLog("amap.P00067.0.B036", hashMap);
                }
            } else {
                AudioLogUtil.alclog(
                        "PCMPlayer.playEnd;timeout taskid=" + taskID + "mtaskID:" + mTaskID);
            }
        }

        /**
         * The task text is kept only for the log entry; null when the callback had no matching
         * task.
         */
        public void setLogParam(AudioPlayerTask task, int startFrameIndex, int lastFrames, int lastTime) {
            if (task != null) {
                mLogText = task.data;
            } else {
                mLogText = null;
            }
            mStartFrameIndex = startFrameIndex;
            mLastFrames = lastFrames;
            mLastTime = lastTime;
            count = 0;
        }

        public void setTaskID(long taskID) {
            mTaskID = taskID;
        }
    }

}
