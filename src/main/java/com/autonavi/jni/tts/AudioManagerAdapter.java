package com.autonavi.jni.tts;

/**
 * Java peer of the audio engine's manager: text is queued for synthesis and playback there, and
 * played through the delegate's player.
 */
public class AudioManagerAdapter {

    private long mShadow;

    public native void setDelegate(JNIAudioDelegate delegate, IAudioEventBroadcast broadcast);

    public native void init();

    public native String getSpeakerName();

    public native void resetSpeaker(int ipId, String speakerParam);

    /**
     * Queues the text; the task id, or 0 when it is refused.
     */
    public native long play(short type, String text, short audioFocus, double speed, double volume, int channel,
                            int mode, int priority, int timeout, int groupId, int repeat,
                            IAudioTaskEventCallback callback, Object extra, int playTimeout);
}
