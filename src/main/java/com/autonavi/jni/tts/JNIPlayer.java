package com.autonavi.jni.tts;

/**
 * The app's player of the audio engine: the engine drives it through these methods (PCM data,
 * audio files, focus and volume), and it reports back through onMediaEvent and setTaskDuration.
 */
public abstract class JNIPlayer {

    public abstract void setVolume(float volume);

    public abstract int getCurrentPosition();

    public abstract void pause(long timeStamp);

    public abstract void resume(long timeStamp);

    public abstract void seekTo(int timeStamp);

    public abstract void releasePlayer();

    public abstract int preStartCheck(AudioPlayerTask task);

    public abstract void stopAudioFilePlay(int taskId);

    public abstract void playBackLog(int type, String path);

    public abstract void playAudioFile(long timeStamp, short status, String path, int type, int groupId);

    public abstract void playPCMStart(AudioPlayerTask task);

    public abstract void playPCMData(long taskId, byte[] data, int length);

    public abstract void playPCMDataFinished(long taskId, int remainingTaskCount);

    public abstract void taskEnd(int resultCode, long taskId, int remainingTaskCount);

    public abstract void onMediaEvent(long taskId, int status, int error);

    public abstract void onMediaEvent(long taskId, int status, int error, String msg);

    public abstract void resetVoiceMode();

    public abstract void setPCMSampleRate(int sampleRate);

    public abstract void setFocusStyle(int style);

    public abstract void stopTTSPlay(int stopType);

    /**
     * Reports a media event of the task to the engine object at address.
     */
    public native void onMediaEvent(long taskId, int status, int error, long address, String msg);

    public native void setTaskDuration(long duration, int type, long address);
}
