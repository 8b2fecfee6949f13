package com.autonavi.jni.cynetia;

public abstract class CynetiaAudioEventReceiver {

    /**
     * any JNI stuff, don't use it or call it
     */
    private long mShadow = 0;

    public CynetiaAudioEventReceiver() {
    }

    /**
     * "@JniMethod"
     */
    public abstract void play(int event, int streamType, int rate, int sampleBits, int channel, int type, String id);

}
